/*
 * Builds one analytics dispatch per alarm event and hands it to AnalyticManager. Screen views send
 * an AT Internet view, carrying the tablet flag and a chapter chosen by which screen it is, and
 * also an Amplitude event. Alarm updates send only an Amplitude event, which is enriched with
 * station details looked up through StationRepository plus the alarm time and days. Each sealed
 * subtype carries its own event name, and that name becomes the Amplitude event name.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.domain.station.model.StationType.Companion.toApiValue
import com.talviren.analytics.analytic
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.domain.station.model.StationType
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.tablet.repository.TabletRepository
import javax.inject.Inject

class TrackAlarmScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository,
    private val tabletRepository: TabletRepository,
) {
    fun track(
        alarmUpdateAnalytics: AlarmUpdateAnalytics,
    ) {
        analyticManager.dispatch(
            analytic {
                // Only screen views reach AT Internet, so the Create, Enable, Disable and Delete
                // updates skip this block entirely.
                if (alarmUpdateAnalytics is AlarmUpdateAnalytics.ScreenView) {
                    atinternet {
                        addViewScreenCustomObjects(tabletRepository.isTablet())
                        sendView {
                            level2(1)
                            // The when is exhaustive over the two ScreenView objects, so adding a
                            // new screen subtype will not compile until a chapter branch is added
                            // here.
                            chapter1(
                                when (alarmUpdateAnalytics) {
                                    AlarmUpdateAnalytics.ScreenView.AlarmScreen -> "ecran_reveil"
                                    AlarmUpdateAnalytics.ScreenView.LockScreen -> "reveil_lock"
                                }
                            )
                        }
                    }
                }

                amplitude {
                    sendEvent {
                        // Both screen views share the name "v:ecran_reveil", so in Amplitude the
                        // lock screen and the alarm screen look identical. Only the AT Internet
                        // chapter tells them apart.
                        name(alarmUpdateAnalytics.name)
                        if (alarmUpdateAnalytics is AlarmUpdateAnalytics.AlarmUpdate) {
                            val station = stationRepository.getById(
                                alarmUpdateAnalytics.data.stationId,
                            )
                            // If no station matches the id, none of the properties are added, not
                            // even heure or jours. The event is still sent with only its name.
                            station?.let {
                                addProperty {
                                    key("station")
                                    value(it.title)
                                }
                                addProperty {
                                    key("type_station")
                                    value(it.type.toApiValue())
                                }
                                addProperty {
                                    key("heure")
                                    value(alarmUpdateAnalytics.data.time)
                                }
                                // A null days value leaves out the jours property, while the other
                                // three properties are still sent.
                                alarmUpdateAnalytics.data.days?.let { days ->
                                    addProperty {
                                        key("jours")
                                        value(days)
                                    }
                                }
                            }
                        }
                    }
                }
            },
        )
    }

    sealed class AlarmUpdateAnalytics(open val name: String) {
        /**
         * LockScreen and AlarmScreen both inherit this one name and differ only by their object
         * type.
         */
        sealed class ScreenView : AlarmUpdateAnalytics("v:ecran_reveil") {
            object LockScreen : ScreenView()
            object AlarmScreen : ScreenView()
        }

        /**
         * Each update subclass passes its fixed name up to the parent, so the amplitude block
         * reads it through the base type.
         */
        sealed class AlarmUpdate(override val name: String) : AlarmUpdateAnalytics(name) {
            abstract val data: AlarmUpdateAnalyticsData

            data class Create(override val data: AlarmUpdateAnalyticsData) :
                AlarmUpdate("a:reveil_ajout")

            data class Enable(override val data: AlarmUpdateAnalyticsData) :
                AlarmUpdate("a:reveil_activation")

            data class Disable(override val data: AlarmUpdateAnalyticsData) :
                AlarmUpdate("a:reveil_desactivation")

            data class Delete(override val data: AlarmUpdateAnalyticsData) :
                AlarmUpdate("a:reveil_retrait")
        }

        /**
         * The stationId is used only to look up the station, while time and days are sent
         * unchanged.
         */
        data class AlarmUpdateAnalyticsData(
            val stationId: String,
            val time: String,
            val days: String?,
        )
    }
}
