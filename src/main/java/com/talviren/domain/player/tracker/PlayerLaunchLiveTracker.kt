/*
 * Reports the start of live playback for a station as one analytics event, built with the
 * analytic/firebase DSL and handed to the injected AnalyticManager on each invoke.
 */
package com.talviren.domain.player.tracker

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.firebase.dsl.firebase
import java.util.Locale
import javax.inject.Inject
import com.talviren.domain.station.Station

class PlayerLaunchLiveTracker @Inject constructor(
    private val analyticManager: AnalyticManager,
) {
    operator fun invoke(stationEntity: Station) {
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_start_live")
                        param {
                            key("brand")
                            // A fixed French locale keeps the upper-cased brand value the same
                            // whatever the device's default locale is.
                            value("${stationEntity.brand.trackingName.uppercase(Locale.FRANCE)}")
                        }
                    }
                }
            },
        )
    }

}
