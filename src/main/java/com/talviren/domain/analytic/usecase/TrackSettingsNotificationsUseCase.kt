/*
 * Reports a notifications settings screen view to analytics through one dispatch that carries an
 * Amplitude event and an AT Internet view. The caller picks the screen with a ScreenAnalytic
 * object: its viewTag names the Amplitude event and its screenName names the AT Internet view, so
 * both tools see the same screen under matching names.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import javax.inject.Inject
import com.talviren.domain.tablet.repository.TabletRepository

class TrackSettingsNotificationsUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {
    operator fun invoke(analytic: ScreenAnalytic) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent { name(analytic.viewTag) }
                }
                atinternet {
                    // Tablet status is read from the repository inside invoke, so it is fetched
                    // again on every call.
                    addViewScreenCustomObjects(tabletRepository.isTablet())
                    sendView {
                        level2(1)
                        name(analytic.screenName)
                    }
                }
            },
        )
    }

    sealed class ScreenAnalytic(val viewTag: String, val screenName: String) {
        object NewEpisodesScreen : ScreenAnalytic(
            "v:ecran_notifications_nouveaux_episodes",
            "ecran_notifications_nouveaux_episodes",
        )
        object NotificationsScreen : ScreenAnalytic("v:ecran_notifications", "ecran_notifications")
    }
}
