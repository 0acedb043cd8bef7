package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.station.model.StationType
import javax.inject.Inject
import com.talviren.domain.station.Station

/**
 * Triggers an analytics event when the user adds a track to or removes a track from their favorites
 * (from a player or a screen from the app).
 */
class TrackFavoriteTrackToggleUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {

    /**
     * Sealed class representing the source of the favorite toggle action.
     *
     * @property screenName The name of the screen or analytic source.
     */
    sealed class Source(
        private val station: Station,
        private val addOperation: Boolean,
        val screenName: String,
    ) {
        /**
         * The station entity associated with the track.
         */
        abstract val stationEntity: Station

        /**
         * Indicates whether the action is an addition (true) or removal (false).
         */
        abstract val isAddOperation: Boolean

        /**
         * Represents an analytic event triggered from the player screen.
         */
        data class Player(
            override val stationEntity: Station,
            override val isAddOperation: Boolean,
        ) : Source(
            stationEntity,
            isAddOperation,
            "player_sticky",
        )

        /**
         * Represents an analytic event triggered from the expanded player screen.
         */
        data class PlayerExpanded(
            override val stationEntity: Station,
            override val isAddOperation: Boolean,
        ) : Source(
            stationEntity,
            isAddOperation,
            "player_agrandi",
        )

        /**
         * Represents an analytic event triggered from the favorite tracks screen.
         */
        data class FavoriteTracksScreen(
            override val stationEntity: Station,
            override val isAddOperation: Boolean,
        ) : Source(
            stationEntity,
            isAddOperation,
            "titres_favoris",
        )
    }

    /**
     * Sends exactly one event per call; which screen it is attributed to depends only on the
     * Source subclass passed in.
     */
    operator fun invoke(trackFavoriteAnalytic: Source) {
        analyticManager.dispatch(
            analytic {
                // Only Amplitude receives this event; no AT Internet data is built here.
                amplitude {
                    sendEvent {
                        // Adding and removing use separate event names; the properties below are
                        // the same for both, so the flag only picks the action.
                        eventName(if (trackFavoriteAnalytic.isAddOperation) "a:titre_ajout" else "a:titre_retrait")
                        addProperty {
                            name("chaine")
                            // Brand title, kept apart from the station title sent under "station"
                            // below.
                            value(trackFavoriteAnalytic.stationEntity.brand.title)
                        }
                        addProperty {
                            name("station")
                            value(trackFavoriteAnalytic.stationEntity.title)
                        }
                        addProperty {
                            name("type_station")
                            // The station's type goes through toApiValue first, so this property
                            // carries the mapped value.
                            value(trackFavoriteAnalytic.stationEntity.type.toApiValue())
                        }
                        addProperty {
                            name("ecran")
                            // Fixed by the Source subclass: "player_sticky" for Player,
                            // "player_agrandi" for PlayerExpanded, "titres_favoris" for
                            // FavoriteTracksScreen.
                            value(trackFavoriteAnalytic.screenName)
                        }
                    }
                }
            },
        )
    }
}
