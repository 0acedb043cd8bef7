/*
 * Builds and dispatches one Amplitude analytics event when a track is added to or removed from
 * favourites. Callers construct the TrackFavouriteAnalytic subtype that matches the screen the
 * toggle came from. exec reads that object's fields to choose the event name and fill in the
 * properties. It then hands the built analytic to AnalyticManager.dispatch.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.station.model.StationDto
import com.talviren.domain.station.model.StationType
import javax.inject.Inject

class TrackFavouriteTrackToggleUseCase @Inject constructor(
    private val analyticManager: AnalyticManager
) {
    /**
     * Returns whatever AnalyticManager.dispatch returns, and keeps no state between calls. Each
     * call builds one event description from its argument alone.
     */
    fun exec(
        trackFavouriteAnalytic: TrackFavouriteAnalytic
    ) =
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        eventName(
                            if (trackFavouriteAnalytic.isAddOperation) {
                                "a:titre_ajout"
                            } else {
                                "a:titre_retrait"
                            }
                        )
                        // "chaine" gets the id of the station's brand, while "station" gets the
                        // station's own id, both read from the same stationDto.
                        addProperty {
                            key("chaine")
                            value(trackFavouriteAnalytic.stationDto.brandDto.id)
                        }
                        addProperty {
                            key("station")
                            value(trackFavouriteAnalytic.stationDto.id)
                        }
                        addProperty {
                            key("type_station")
                            // The station type is converted through toApiValue before
                            // sending, so the property carries the mapped type, not the stored id.
                            value(trackFavouriteAnalytic.stationDto.type.toApiValue())
                        }
                        addProperty {
                            key("ecran")
                            // The screen value is not passed in by the caller directly; it is the
                            // fixed fromScreen string of whichever subclass was constructed.
                            value(trackFavouriteAnalytic.fromScreen)
                        }
                    }
                }
            }
        )

    companion object {}

    /**
     * fromScreen is not open and is fixed by each subclass, while stationDto and isAddOperation
     * are overridden in each data class, so they take part in its equals, hashCode and toString.
     * For example, PlayerSticky(station, true) yields event "a:titre_ajout" with ecran
     * "player_sticky".
     */
    sealed class TrackFavouriteAnalytic(
        open val stationDto: StationDto,
        open val isAddOperation: Boolean,
        val fromScreen: String
    ) {
        /**
         * @param isAddOperation true if add to favourites, false if remove from favourites
         */
        data class PlayerSticky(
            override val stationDto: StationDto,
            override val isAddOperation: Boolean,
        ) : TrackFavouriteAnalytic(
            stationDto = stationDto,
            isAddOperation = isAddOperation,
            fromScreen = "player_sticky"
        )

        /**
         * @param isAddOperation true if add to favourites, false if remove from favourites
         */
        data class PlayerExpanded(
            override val stationDto: StationDto,
            override val isAddOperation: Boolean,
        ) : TrackFavouriteAnalytic(
            stationDto = stationDto,
            isAddOperation = isAddOperation,
            fromScreen = "player_agrandi"
        )

        /**
         * @param isAddOperation true if add to favourites, false if remove from favourites
         */
        data class TrackCell(
            override val stationDto: StationDto,
            override val isAddOperation: Boolean,
        ) : TrackFavouriteAnalytic(
            stationDto = stationDto,
            isAddOperation = isAddOperation,
            fromScreen = "fiche_titre_musical"
        )
    }
}
