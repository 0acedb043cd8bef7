/*
 * Fills one Amplitude event for a diffusion screen hit: station keys from the Station, diffusion
 * keys from the DiffusionDto, then click keys chosen by the kind of DiffusionAnalytic. Properties
 * are added in a fixed order; only the duration, play/pause and bookmark keys depend on the data.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import com.talviren.domain.station.Station
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

/**
 * Builds the Amplitude event for a diffusion screen from the diffusion's station, programme and
 * timing fields.
 */
internal class DiffusionClickAmplitudeBlock(
    private val analytic: TrackDiffusionScreenUseCase.DiffusionAnalytic,
    private val diffusion: DiffusionDto,
    private val station: Station
) : (AmplitudeBuilder) -> Unit {
    /**
     * Amplitude calls this as the builder block; it only runs the private extension.
     */
    override fun invoke(amplitude: AmplitudeBuilder) {
        amplitude.sendAmplitudeEvent()
    }

    /**
     * An extension on the builder, so sendEvent is called on the builder passed to invoke.
     */
    private fun AmplitudeBuilder.sendAmplitudeEvent() {
        sendEvent {
            // The event type comes from the analytic, not from the diffusion.
            eventType(analytic.type)

            addProperty {
                key("chaine")
                // chaine is the station's brand id, while station below is its title.
                value(station.brand.id)
            }

            addProperty {
                key("station")
                value(station.title)
            }

            addProperty {
                key("type_station")
                // The same mapping as StationTypeTrackingMapper, which also calls toApiValue.
                value(station.type.toApiValue())
            }

            addProperty {
                key("ecran")
                // Every event from this block reports the diffusion page as its screen.
                value("fiche_diffusion")
            }

            addProperty {
                key("diffusion")
                value(diffusion.title)
            }

            addProperty {
                key("type_podcast")
                // The diffusion carries no show kind, so it is reported with the type "antenne".
                value("antenne")
            }

            addProperty {
                key("date_diffusion")
                // Constructed here rather than injected, so each event gets its own formatter.
                value(DateTrackingFormatter().format(diffusion.startTime))
            }

            // The duration property is omitted when no duration can be computed, rather than sent
            // empty.
            diffusion.manifestationDto?.duration.ifNotNull { duration ->
                addProperty {
                    // A missing manifestation and a null duration both skip this key.
                    key("duree_diffusion")
                    value(duration.toString())
                }
            }

            addProperty {
                key("podcast")
                // podcast is the show title, so the event names both the diffusion and its show.
                value(diffusion.showTitle)
            }

            // Play/pause clicks always report position "1" and type "play_pause"; other click
            // types carry no click properties.
            if (analytic is TrackDiffusionScreenUseCase.DiffusionAnalytic.DiffusionClick.PlayPause) {
                addProperty {
                    key("position_clic")
                    value("1")
                }

                addProperty {
                    key("type_clic")
                    value("play_pause")
                }
            }

            if (analytic is TrackDiffusionScreenUseCase.DiffusionAnalytic.DiffusionClick.AddBookmark ||
                analytic is TrackDiffusionScreenUseCase.DiffusionAnalytic.DiffusionClick.RemoveBookmark
            ) {
                addProperty {
                    // Only bookmark clicks get this key; it is "true" only when the manifestation
                    // URL is present and non-empty, and no manifestation counts as not playable.
                    key("écoutable")
                    // Example: a URL with any text gives "true", while a null manifestation makes
                    // the URL null and gives "false".
                    value((!diffusion.manifestationDto?.url.isNullOrEmpty()).toString())
                }
            }
        }
    }
}
