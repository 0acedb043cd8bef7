/*
 * Turns template-screen analytics data into event dispatches on the analytics manager. track takes
 * one of three sealed kinds and routes it to a private helper: a view screen can send a
 * hybrid-recommendation event before its screen event, clicks split by item subtype, and links go
 * straight to their own builder. Default and live clicks first look up their station and send
 * nothing when it is unknown. Builders defined elsewhere receive this use case, so its internal
 * dependencies are reachable from them.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity
import com.talviren.domain.analytic.model.LinkAnalyticsEntity
import com.talviren.domain.brand.BrandRepository
import javax.inject.Inject

@Suppress("TooManyFunctions")
class TrackTemplateScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    internal val brandRepository: BrandRepository,
    private val stationRepository: StationRepository,
    internal val dateTrackingFormatter: DateTrackingFormatter,
    internal val stationTypeTrackingMapper: StationTypeTrackingMapper
) {

    /**
     * Closed set of inputs for track; each subclass has exactly one branch in the when below.
     */
    sealed class TrackTemplateAnalyticData {
        /**
         * The click type changes the payload: in default clicks only ITEM leaves out the
         * recommendation-algorithm property.
         */
        enum class ClickType(val value: String) {
            ITEM("vignette"),
            PLAY_PAUSE("play_pause"),
            PLAY_STOP("play_stop")
        }

        data class LinkAnalyticData(val analyticsEntity: LinkAnalyticsEntity) : TrackTemplateAnalyticData()
        data class ViewScreenAnalyticData(val analyticsEntity: HybridRecommendationAnalyticsEntity) : TrackTemplateAnalyticData()
        data class ClickAnalyticData(
            val clickType: ClickType,
            val analyticsEntity: TemplateModuleItemAnalyticsEntity
        ) : TrackTemplateAnalyticData()
    }

    /**
     * Used as a statement, so every subclass must be matched; a new subclass needs its own branch
     * here.
     */
    fun track(analyticData: TrackTemplateAnalyticData) {
        when (analyticData) {
            is TrackTemplateAnalyticData.ViewScreenAnalyticData -> trackViewScreen(analyticData)
            is TrackTemplateAnalyticData.ClickAnalyticData -> trackModuleItem(analyticData)
            is TrackTemplateAnalyticData.LinkAnalyticData -> trackLink(analyticData)
        }
    }

    /**
     * The hybrid-recommendation event is attempted first, and the screen event is dispatched in
     * every case, even when the first one is skipped.
     */
    private fun trackViewScreen(viewScreen: TrackTemplateAnalyticData.ViewScreenAnalyticData) {
        trackHybridRecommendation(viewScreen)
        analyticManager.dispatch(
            analytic(ViewScreenAnalyticBlock(viewScreen))
        )
    }

    private fun trackModuleItem(clickAnalyticData: TrackTemplateAnalyticData.ClickAnalyticData) {
        // Binding the entity to a val lets each branch pass it already smart-cast to its subtype.
        when (val analyticsItem = clickAnalyticData.analyticsEntity) {
            is TemplateModuleItemAnalyticsEntity.AnalyticsItem.Default -> trackDefaultClick(clickAnalyticData.clickType, analyticsItem)
            is TemplateModuleItemAnalyticsEntity.AnalyticsItem.Live -> trackLiveClick(clickAnalyticData.clickType, analyticsItem)
            is TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem -> trackProductClick(clickAnalyticData.clickType, analyticsItem)
        }
    }

    private fun trackHybridRecommendation(viewScreen: TrackTemplateAnalyticData.ViewScreenAnalyticData) {
        // The entity must be ListContent, and id, blockName and blockId must all be non-null; if
        // any one is null, no hybrid event is sent and the screen event still goes out.
        if (viewScreen.analyticsEntity is HybridRecommendationAnalyticsEntity.ListContent
            && viewScreen.analyticsEntity.id != null
            && viewScreen.analyticsEntity.blockName != null
            && viewScreen.analyticsEntity.blockId != null
        ) {
            analyticManager.dispatch(
                analytic { TrackHybridRecommendation(viewScreen)(this) }
            )
        }
    }

    private fun trackLink(link: TrackTemplateAnalyticData.LinkAnalyticData) {
        analyticManager.dispatch(
            analytic(TrackLinkAnalyticLambda(link))
        )
    }

    private fun trackDefaultClick(
        type: TrackTemplateAnalyticData.ClickType,
        item: TemplateModuleItemAnalyticsEntity.AnalyticsItem.Default
    ) {
        // A station that is not found ends the method before dispatch, so the whole event is
        // dropped rather than sent without a station.
        val station = stationRepository.getById(item.stationId) ?: return
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        // Every default click shares this event name; the type and position
                        // properties tell the clicks apart.
                        name("a:mea_clic")
                        addProperty {
                            name("mea")
                            value(item.highlight)
                        }
                        addProperty {
                            name("nom_mea")
                            value(item.highlightName)
                        }
                        addProperty {
                            name("type_mea")
                            value(item.highlightType)
                        }
                        addProperty {
                            name("ecran")
                            value(item.screenId)
                        }
                        addProperty {
                            name("position_mea")
                            // The position is sent as text, so position 3 becomes "3".
                            value(item.highlightPosition.toString())
                        }
                        // A PLAY_PAUSE or PLAY_STOP click adds algorithme_recommandation with the
                        // fixed value "aucun", while an ITEM click leaves the property out.
                        if (type != TrackTemplateAnalyticData.ClickType.ITEM) {
                            addProperty {
                                name("algorithme_recommandation")
                                value("aucun")
                            }
                        }
                        addProperty {
                            name("station")
                            // The station's trackingName is sent here, not the stationId that came
                            // with the item.
                            value(station.trackingName)
                        }
                        addProperty {
                            name("type_media")
                            // The enum constant's name is sent, so the value matches the constant
                            // exactly as it is declared.
                            value(item.mediaType.name)
                        }
                        // The following properties are only added when a value is known
                        item.conceptTitle?.let { podcast ->
                            addProperty {
                                name("podcast")
                                value(podcast)
                            }
                        }
                        item.childConceptTitle?.let { childPodcast ->
                            addProperty {
                                name("podcast_enfant")
                                value(childPodcast)
                            }
                        }
                        item.conceptKind?.let { podcastType ->
                            addProperty {
                                name("type_podcast")
                                value(podcastType)
                            }
                        }
                        item.diffusionTitle?.let { diffusion ->
                            addProperty {
                                name("diffusion")
                                value(diffusion)
                            }
                        }
                        // The formatter only runs when a start time exists; a null time omits
                        // date_diffusion instead of sending an empty value.
                        item.startTime?.let { dateTrackingFormatter.format(it) }?.let { date ->
                            addProperty {
                                name("date_diffusion")
                                value(date)
                            }
                        }
                        // A zero duration is still sent; only a null duration omits the property.
                        item.diffusionDuration?.let { duration ->
                            addProperty {
                                name("duree_diffusion")
                                // The duration is converted with toString, so a duration of 0 is
                                // sent as "0".
                                value(duration.toString())
                            }
                        }
                    }
                }
            }
        )
    }

    private fun trackLiveClick(
        type: TrackTemplateAnalyticData.ClickType,
        item: TemplateModuleItemAnalyticsEntity.AnalyticsItem.Live
    ) {
        // An unknown stationId sends no event.
        val station = stationRepository.getById(item.stationId) ?: return
        // Passing this lets the lambda reach the use case's internal formatter, mapper and brand
        // repository.
        analyticManager.dispatch(
            analytic(LiveClickAnalyticLambda(item, type, station, this))
        )
    }

    private fun trackProductClick(
        type: TrackTemplateAnalyticData.ClickType,
        item: TemplateModuleItemAnalyticsEntity.BrandOrCategoryItem
    ) {
        // Product clicks skip the station lookup, so this dispatch runs for every
        // BrandOrCategoryItem.
        analyticManager.dispatch(
            analytic(ProductClickAnalyticBlock(item, this, type))
        )
    }
}
