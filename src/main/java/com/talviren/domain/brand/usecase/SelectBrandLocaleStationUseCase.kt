package com.talviren.domain.brand.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.alarm.AlarmRepository
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.userprofile.UserProfileRepository
import com.talviren.analytics.firebase.dsl.firebase

/**
 * Save the selected locale station for a specific brand.
 * The selected locale station is saved in the UserProfile entity.
 * @property alarmRepository The repository for managing alarms.
 * @property stationRepository The repository for accessing radio stations.
 * @property userProfileRepository The repository for managing user profiles.
 * @property analyticManager The manager for analytics and event tracking.
 */
class SelectBrandLocaleStationUseCase @Inject constructor(
    private val alarmRepository: AlarmRepository,
    private val stationRepository: StationRepository,
    private val userProfileRepository: UserProfileRepository,
    private val analyticManager: AnalyticManager,
) {
    operator fun invoke(stationId: String) {
        // The alarms are moved to the station before the lookup, so this happens even when the
        // station or its brand is not found.
        alarmRepository.updateAlarmsStation(stationId)
        val station = stationRepository.getById(stationId)

        // Without a station brand nothing is saved and no analytics event is sent.
        val brandId = station?.brand?.id ?: return

        userProfileRepository.setLocaleStationId(brandId, stationId)

        // The event reports the station name under the station_tag key, not the station id.
        val localeStationTag = station.title
        // Analytics: Send an event to the analytics platform
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_select_brand_locale_station")
                        param {
                            key("station_tag")
                            value(localeStationTag)
                        }
                    }
                }
            },
        )
    }
}
