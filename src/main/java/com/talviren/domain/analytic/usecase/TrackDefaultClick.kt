/*
 * Sends one Amplitude event named "a:mea_clic" for a click on a default template item. Invoking
 * the class builds the event on the given AnalyticBuilder. First come the shared default-click
 * properties. Then come fixed properties for the click type, the highlight content position, the
 * station's channel tracking name and the app name. The standard properties follow. Last come the
 * optional vignette properties, each added only when its value is non-null, so an item with no
 * optional data still sends the fixed set.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.domain.station.Station
import com.talviren.analytics.amplitude.dsl.amplitude

@Suppress("LongParameterList")
internal class TrackDefaultClick(
    private val item: TemplateModuleItemAnalyticsEntity.AnalyticsItem.DefaultItem,
    private val useCase: TrackTemplateScreenUseCase,
    private val clickType: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ClickType,
    private val station: Station,
) {
    operator fun invoke(analytic: AnalyticBuilder) = analytic.amplitude {
        sendEvent {
            name("a:mea_clic")
            // The default-click properties are added before the ones below, so their keys come
            // first in the event's property order.
            addDefaultClickProperties(item = item)
            addProperty {
                key("type_clic")
                value(clickType.value)
            }
            addProperty {
                key("position_vignette_mea")
                // The content position is turned into text with toString, because it is sent as a
                // string value.
                value(item.highlightContentPosition.toString())
            }
            addProperty {
                key("chaine")
                value(station.channel.trackingName)
            }
            addProperty {
                key("appname")
                value(station.appName)
            }
            addStandardProperty(item = item)
            // Optional properties are only sent when the item provides them
            item.highlightName?.let {
                addProperty {
                    key("nom_vignette")
                    value(it)
                }
            }
            item.highlight?.let {
                addProperty {
                    key("visuel_vignette")
                    value(it)
                }
            }
            item.highlightPositionLabel?.let {
                addProperty {
                    key("position_vignette")
                    value(it)
                }
            }
            item.highlightType?.let {
                addProperty {
                    key("type_vignette")
                    value(it)
                }
            }
            // The start time goes through the use case's date formatter, and date_vignette is sent
            // only when the formatter returns a non-null result.
            useCase.dateTrackingFormatter.format(item.startTime)?.let {
                addProperty {
                    key("date_vignette")
                    value(it)
                }
            }
            // position_mea is added only when the item has a highlight position, converted to text
            // like the other positions.
            item.highlightPosition?.ifNotNull { position ->
                addProperty { key("position_mea") ; value(position.toString()) }
            }
        }
    }
}
