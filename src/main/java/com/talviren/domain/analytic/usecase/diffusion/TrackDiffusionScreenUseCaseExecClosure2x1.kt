package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder
import com.talviren.domain.station.model.StationType
import com.talviren.domain.utils.extension.ifNotNull
import com.talviren.domain.utils.extension.ifNull
import com.talviren.domain.utils.extension.toDurationValue
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import diffusions.duration
import formatting.FormatUtils

/**
 * Builds the Amplitude event for a diffusion screen from the diffusion's station, programme and
 * timing fields.
 */
internal class TrackDiffusionScreenUseCaseExecClosure2x1(
    private val analytic: TrackDiffusionScreenUseCase.DiffusionAnalytic,
    private val diffusion: DiffusionDto
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(amplitude: AmplitudeBuilder) {
        amplitude.sendAmplitudeEvent()
    }

    private fun AmplitudeBuilder.sendAmplitudeEvent() {
        sendEvent {
            eventType(analytic.type)

            addProperty {
                key("chaine")
                value(diffusion.station.channel.id)
            }

            addProperty {
                key("station")
                value(diffusion.station.name)
            }

            addProperty {
                key("type_station")
                value(StationType.from(diffusion.station.type))
            }

            addProperty {
                key("ecran")
                value("fiche_diffusion")
            }

            addProperty {
                key("diffusion")
                value(diffusion.title)
            }

            addProperty {
                key("type_podcast")
                // A diffusion without terms is reported with the type "antenne".
                value(diffusion.terms.ifNull { "antenne" })
            }

            addProperty {
                key("date_diffusion")
                value(FormatUtils.formatDate(diffusion.start_time))
            }

            // The duration property is omitted when no duration can be computed, rather than sent
            // empty.
            diffusion.duration().ifNotNull { duration ->
                addProperty {
                    key("duree_diffusion")
                    value(duration.toDurationValue().toString())
                }
            }

            addProperty {
                key("podcast")
                value(diffusion.programTitle)
            }

            // The child podcast title is sent only when present.
            diffusion.diffusion_child_title?.let {
                addProperty {
                    key("podcast_enfant")
                    value(it)
                }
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
                    // Only bookmark clicks get this key; it is "true" only when the preview URL is
                    // present and non-empty, and a null urls object counts as not playable.
                    key("écoutable")
                    value(FormatUtils.formatBoolean(!diffusion.urls?.preview.isNullOrEmpty()))
                }
            }
        }
    }
}
