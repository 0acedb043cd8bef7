/*
 * Records an analytics event for the opening of an action sheet: it builds an Amplitude event
 * through the analytics DSL and passes it to AnalyticManager. The caller's
 * ActionSheetOpeningAnalytic supplies a station id and content titles. The id is resolved through
 * StationRepository to add the station's brand, title and mapped type. The content fields are then
 * added as further properties.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.utils.extension.orDefault
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper

class TrackActionSheetOpeningUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationTypeTrackingMapper: StationTypeTrackingMapper,
    private val stationRepository: StationRepository,
) {
    /**
     * Carries the caller's values for one event; only conceptTitle and expressionTitle are
     * non-null.
     */
    data class ActionSheetOpeningAnalytic(
        val stationId: String?,
        val showKind: String?,
        val conceptTitle: String,
        val childTitle: String?,
        val expressionTitle: String,
        val expressionDate: String?,
    )

    // Properties are only sent when the station is known to the repository.
    fun track(actionSheetOpeningAnalytic: ActionSheetOpeningAnalytic) {
        /**
         * The event is dispatched whatever the inputs; with a null stationId or an unknown station
         * it carries only its name.
         */
        analyticManager.dispatch(analytic {
            amplitude {
                sendEvent {
                    eventName("v:ecran_fiche_actions")
                    actionSheetOpeningAnalytic.stationId?.let { stationId ->
                        stationRepository.getById(stationId)?.let { station ->
                            addProperty {
                                key("chaine")
                                value(station.brand.trackingName)
                            }
                            addProperty {
                                key("station")
                                value(station.title)
                            }
                            addProperty {
                                key("type_station")
                                // The station type is converted by StationTypeTrackingMapper
                                // rather than sent raw.
                                value(stationTypeTrackingMapper.map(station.type))
                            }
                            addProperty {
                                key("type_podcast")
                                // showKind goes through orDefault with "antenne" as the default
                                // value.
                                value(actionSheetOpeningAnalytic.showKind.orDefault { "antenne" })
                            }
                            addProperty {
                                key("podcast")
                                value(actionSheetOpeningAnalytic.conceptTitle)
                            }
                            addProperty {
                                key("podcast_enfant")
                                // childTitle is passed as-is even when null, unlike expressionDate
                                // below, which is checked first.
                                value(actionSheetOpeningAnalytic.childTitle)
                            }
                            addProperty {
                                key("diffusion")
                                value(actionSheetOpeningAnalytic.expressionTitle)
                            }
                            // The date_diffusion key is left out of the event entirely when
                            // expressionDate is null.
                            actionSheetOpeningAnalytic.expressionDate?.let {
                                addProperty {
                                    key("date_diffusion")
                                    value(it)
                                }
                            }
                        }
                    }
                }
            }
        })
    }
}
