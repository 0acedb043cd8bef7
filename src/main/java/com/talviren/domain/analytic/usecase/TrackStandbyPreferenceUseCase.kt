/*
 * Sends one analytics event when the user acts on a standby preference. It first resolves a
 * station, either from the explicit id or from the expression's own station. It then builds the
 * event through the analytic/amplitude builder, adding station properties, a delay for standby
 * events, and expression and concept properties when details were loaded. If no station can be
 * resolved, it returns without dispatching anything.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AnalyticEventBuilder
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.expression.usecase.GetExpressionDetailsUseCase
import com.talviren.domain.utils.extension.orDefault
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import java.util.Locale
import com.talviren.domain.expression.AodDiffusionResponse

/**
 * Tracks standby preference events (end of episode, delayed standby, standby stop).
 */
class TrackStandbyPreferenceUseCase
@Inject
constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository,
    private val getExpressionDetailsUseCase: GetExpressionDetailsUseCase,
    private val dateTrackingFormatter: DateTrackingFormatter,
) {

    suspend operator fun invoke(
        stationId: String?,
        expressionId: String?,
        event: StandbyEvent,
    ) {
        // Details are loaded before the station lookup because they may supply the station id. A
        // null expression id or a failed lookup leaves response null, so the event is then sent
        // without diffusion properties.
        val response = expressionId?.let {
            getExpressionDetailsUseCase(it).getOrNull()
        }

        // Without an explicit station id, fall back to the expression's station
        val station = stationRepository.getById(
            stationId ?: response?.expression?.stationId ?: return,
        ) ?: return

        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        name = event.label
                        addProperty {
                            key = "chaine"
                            value = station.brand.trackingName
                        }
                        addProperty {
                            key = "station"
                            value = station.title
                        }
                        addProperty {
                            key = "type_station"
                            // The enum name is lowercased using the default locale, so the exact
                            // text depends on the device settings.
                            value = station.type.name.lowercase(Locale.getDefault())
                        }

                        // Delay
                        if (event is StandbyEvent.Standby) {
                            // Only Standby subclasses carry a delay: EndOfEpisode sends
                            // "fin_episode", DelayedStandby sends its own value, and StandbyStop
                            // gets no delai property at all.
                            addProperty {
                                key = "delai"
                                value = event.delay
                            }
                        }
                        // Set the expression details if available
                        response?.let {
                            trackExpressionDetails(it)
                        }
                    }
                }
            },
        )
    }

    // Adds the expression and concept properties to the event being built. duree_diffusion and
    // podcast_enfant are skipped when their source is null. type_podcast passes "antenne" as the
    // default to orDefault.
    private fun AnalyticEventBuilder.trackExpressionDetails(response: AodDiffusionResponse) {
        addProperty {
            key = "diffusion"
            value = response.expression.id
        }
        addProperty {
            key = "date_diffusion"
            value = dateTrackingFormatter.format(response.expression.broadcastDate)
        }
        // Only add duree_diffusion if it's available
        response.expression.duration?.let {
            addProperty {
                key = "duree_diffusion"
                // The duration is sent as its toString() text, not as a number.
                value = it.toString()
            }
        }
        addProperty {
            key = "podcast"
            value = response.concept.id
        }
        // Only add podcast_enfant if it's available
        response.concept.parentConceptId?.let { parentId ->
            addProperty {
                key = "podcast_enfant"
                value = parentId
            }
        }
        addProperty {
            key = "type_podcast"
            value = response.concept.kind.orDefault { "antenne" }
        }
    }

    // Each case fixes the event name. Both Standby cases share "a:mise_en_veille" and differ only
    // in their delay.
    sealed class StandbyEvent(val label: String) {
        sealed class Standby(open val delay: String) : StandbyEvent("a:mise_en_veille") {
            object EndOfEpisode : Standby("fin_episode")
            /**
             * This overrides the open delay, so the value passed to the constructor is the one the
             * tracker reads.
             */
            class DelayedStandby(
                override val delay: String,
            ) : Standby(delay)
        }

        object StandbyStop : StandbyEvent("a:mise_en_veille_arret")
    }
}
