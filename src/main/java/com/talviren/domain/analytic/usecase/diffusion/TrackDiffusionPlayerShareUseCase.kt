/*
 * Builds one Amplitude analytics event that records a share action from the expanded player, and
 * dispatches it through the injected AnalyticManager. Each exec call nests the analytic, amplitude
 * and sendEvent builders, fills the event with properties read from the DiffusionDto and its
 * station, and passes the result to the manager in a single dispatch. The screen name is a
 * constant, and a fallback podcast type is supplied when the DTO has none. No state is kept
 * between calls, so calls can be made in any order.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.radio.talviren.android.utils.DateFormatter
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.station.model.StationType
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.domain.utils.extension.firstOrElse
import com.talviren.domain.utils.extension.formatDuration
import com.talviren.domain.utils.extension.ifNotNull
import javax.inject.Inject
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import yc.DiffusionTimeUtils

class TrackDiffusionPlayerShareUseCase @Inject constructor(private val analyticManager: AnalyticManager) {
    companion object {
        /**
         * These strings are the event name and property names as they appear in the analytics
         * payload, so changing a value changes the recorded data downstream, not only the code.
         */
        private const val ACTION_EVENT_NAME = "a:partage"
        private const val STATION_KEY = "station"
        private const val TYPE_STATION_KEY = "type_station"
        private const val BRAND_NAME_KEY = "chaine"
        private const val SCREEN_NAME_KEY = "ecran"
        private const val SCREEN_NAME_VALUE = "player_agrandi"
        private const val DIFFUSION_ID_KEY = "diffusion"
        private const val PODCAST_TYPE_KEY = "type_podcast"
        private const val PODCAST_TYPE_DIRECT = "antenne"
        private const val PODCAST_NAME_KEY = "podcast"
        private const val PODCAST_CHILD_NAME_KEY = "podcast_enfant"
        private const val DIFFUSION_DATE_KEY = "date_diffusion"
        private const val DIFFUSION_DURATION_KEY = "duree_diffusion"
    }

    /**
     * Each call builds one event and dispatches it once; properties are added in the order
     * written, and every value except the duration is added unconditionally.
     */
    fun exec(diffusionDto: DiffusionDto) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        eventName(ACTION_EVENT_NAME)

                        addProperty {
                            key(BRAND_NAME_KEY)
                            value(diffusionDto.station().brand().name())
                        }

                        addProperty {
                            key(STATION_KEY)
                            value(diffusionDto.station().stationName())
                        }

                        addProperty {
                            key(TYPE_STATION_KEY)
                            // The raw station type id is converted through StationType to its
                            // analytic value before sending, not sent as a number.
                            value(StationType.fromId(diffusionDto.station().type()).toApiValue())
                        }

                        addProperty {
                            key(SCREEN_NAME_KEY)
                            // The screen property is a constant, so every event from this class
                            // reports the same screen.
                            value(SCREEN_NAME_VALUE)
                        }

                        addProperty {
                            key(DIFFUSION_ID_KEY)
                            value(diffusionDto.diffusionId())
                        }

                        addProperty {
                            key(PODCAST_TYPE_KEY)
                            // The lambda given to firstOrElse supplies PODCAST_TYPE_DIRECT as the
                            // fallback podcast type, used in place of an entry from podcastTypes.
                            value(
                                diffusionDto.podcastTypes().firstOrElse { PODCAST_TYPE_DIRECT },
                            )
                        }

                        addProperty {
                            key(DIFFUSION_DATE_KEY)
                            value(DateFormatter.format(diffusionDto.date()))
                        }

                        // The duration is only reported when it is known
                        ifNotNull(DiffusionTimeUtils.durationOf(diffusionDto)) { duration ->
                            addProperty {
                                key(DIFFUSION_DURATION_KEY)
                                // The formatted duration is converted with toString, so this
                                // property value is sent as text.
                                value(duration.formatDuration().toString())
                            }
                        }

                        addProperty {
                            key(PODCAST_NAME_KEY)
                            value(diffusionDto.podcast())
                        }

                        // The child podcast name is added as its own property, alongside the
                        // parent podcast name sent just above.
                        addProperty {
                            key(PODCAST_CHILD_NAME_KEY)
                            value(diffusionDto.childPodcast())
                        }
                    }
                }
            },
        )
    }
}
