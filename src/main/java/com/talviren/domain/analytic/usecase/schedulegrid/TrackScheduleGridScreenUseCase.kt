/*
 * Turns schedule grid screen views into Amplitude events: the station id is resolved to a brand,
 * and the event carries the brand's tracking name and a day label derived from the tab index.
 * Nothing is dispatched when no brand matches the station.
 */
package com.talviren.domain.analytic.usecase.schedulegrid

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.domain.brand.BrandRepository
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.utils.extension.unsupportedDay
import javax.inject.Inject

class TrackScheduleGridScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val brandRepository: BrandRepository,
) {

    sealed class ScheduleGridAnalytic(private val screenName: String) {
        data class ViewScreen(val tabPosition: Int, val stationId: String) :
            ScheduleGridAnalytic(screenName = "v:ecran_grille_des_programmes"
        )
    }

    /**
     * Adding a ScheduleGridAnalytic subtype means adding a branch here; ViewScreen is the only one
     * handled.
     */
    operator fun invoke(scheduleGridAnalytic: ScheduleGridAnalytic) {
        when (scheduleGridAnalytic) {
            is ScheduleGridAnalytic.ViewScreen -> brandRepository.getBrandByMainStationId(scheduleGridAnalytic.stationId)?.let { brand ->
                analyticManager.dispatch(
                    analytic {
                        amplitude {
                            sendEvent {
                                name("v:ecran_grille_des_programmes")
                                addProperty {
                                    // Property key chaine carries the brand's tracking name, not
                                    // the raw station id.
                                    key("chaine")
                                    value(brand.trackingName)
                                }
                                addProperty {
                                    key("journee")
                                    // Tab index maps to a relative day, e.g. tabPosition 2 gives
                                    // aujourd_hui and 3 gives demain.
                                    value(scheduleGridAnalytic.tabPosition.dayName())
                                }
                            }
                        }
                    },
                )
            }
        }
    }

    // Maps the schedule grid tab index to its tracking label
    private fun Int.dayName(): String {
        // Indices outside 0 to 3, including negatives, fall through to String.unsupportedDay().
        return when (this) {
            0 -> "avant_hier"
            1 -> "hier"
            2 -> "aujourd_hui"
            3 -> "demain"
            else -> String.unsupportedDay()
        }
    }
}
