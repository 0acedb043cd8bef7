/*
 * Resolves the station behind a track-screen analytic and, when it exists, dispatches one batch
 * through AnalyticManager: a page view for the view subtype, plus an event with station properties
 * for every subtype and extra click properties for the two click subtypes. The sealed
 * TrackAnalytic hierarchy fixes each subtype's label and carries the station id used for the
 * lookup, so a caller only picks a subtype and fills its fields. Nothing is kept between calls.
 */
package com.talviren.domain.analytic.usecase.track

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.station.model.StationType
import com.talviren.domain.track.model.AffiliateEntity.StreamingType
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository

class TrackTrackScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository,
) {
    /**
     * The station lookup comes first; if getById returns null nothing is dispatched for any
     * subtype, so an unknown stationId silently drops the tracking.
     */
    fun trackScreen(trackAnalytic: TrackAnalytic) {
        val station = stationRepository.getById(trackAnalytic.stationId)
        if (station != null) {
            analyticManager.dispatch(
                analytic {
                    // Only ViewScreen carries a title and an artist, so only it sends the page
                    // view; click subtypes produce just the event built below.
                    if (trackAnalytic is TrackAnalytic.ViewScreen) {
                        atinternet {
                            sendView {
                                name = trackAnalytic.trackTitle
                                level2 = 1
                                chapter1 = "page_diffusion"
                                chapter2 = station.brand.trackingName
                                // Artist and title are joined with an underscore, e.g. artist "A"
                                // and title "B" give "A_B".
                                chapter3 =
                                    "${trackAnalytic.trackArtist}_${trackAnalytic.trackTitle}"
                            }
                        }
                    }

                    // This block runs for every subtype, so a ViewScreen yields both a view and an
                    // event, while clicks yield the event alone.
                    amplitude {
                        sendEvent {
                            // The event name is always the label fixed by the subtype, never a
                            // caller-supplied value.
                            name = trackAnalytic.eventLabel
                            // These three station properties are added for every subtype, before
                            // any click-specific ones.
                            addProperty {
                                key = "chaine"
                                value = station.brand.trackingName
                            }
                            addProperty {
                                key = "station"
                                value = station.trackingName
                            }
                            addProperty {
                                key = "type_station"
                                value = station.type.toApiValue()
                            }
                            // Both click subtypes send the same "ecran" value and differ only in
                            // "type_clic".
                            if (trackAnalytic is TrackAnalytic.ClickTrackAnalytic.PlayPause) {
                                addProperty {
                                    key = "ecran"
                                    value = "fiche_titre_musical"
                                }
                                addProperty {
                                    key = "type_clic"
                                    value = "play_stop"
                                }
                            }
                            if (trackAnalytic is TrackAnalytic.ClickTrackAnalytic.RecentStreamingClick) {
                                addProperty {
                                    key = "ecran"
                                    value = "fiche_titre_musical"
                                }
                                addProperty {
                                    key = "type_clic"
                                    // As a when expression over the enum with no else branch, it
                                    // must cover every StreamingType, so adding a streaming type
                                    // will not compile until a value is mapped here.
                                    value = when (trackAnalytic.streamingType) {
                                        StreamingType.APPLE -> "titre_musical_applemusic"
                                        StreamingType.SPOTIFY -> "titre_musical_spotify"
                                        StreamingType.DEEZER -> "titre_musical_deezer"
                                        StreamingType.YOUTUBE -> "titre_musical_youtube"
                                    }
                                }
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * Being sealed, its only concrete subtypes are PlayPause, RecentStreamingClick and ViewScreen,
     * which the is checks in trackScreen tell apart; each level overrides stationId but passes the
     * same value up.
     */
    sealed class TrackAnalytic(
        open val eventLabel: String,
        open val stationId: String,
    ) {
        sealed class ClickTrackAnalytic(
            override val eventLabel: String,
            override val stationId: String,
        ) : TrackAnalytic(eventLabel, stationId) {
            data class PlayPause(
                override val stationId: String,
            ) : ClickTrackAnalytic(
                eventLabel = "a:direct_clic",
                stationId = stationId,
            )

            /**
             * streamingType alone decides the "type_clic" value sent for this click.
             */
            data class RecentStreamingClick(
                override val stationId: String,
                val streamingType: StreamingType,
            ) : ClickTrackAnalytic(
                eventLabel = "a:reecoute_clic",
                stationId = stationId,
            )
        }

        data class ViewScreen(
            override val stationId: String,
            val trackTitle: String,
            val trackArtist: String,
        ) : TrackAnalytic(
            eventLabel = "v:ecran_fiche_titre_musical",
            stationId = stationId,
        )
    }
}
