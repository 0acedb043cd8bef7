/*
 * Turns each settings-screen analytic case into one dispatched analytic whose provider blocks
 * depend on the case. A screen view is sent as an Amplitude event and as an AT Internet view
 * tagged with whether the device is a tablet. A download-storage click goes only to Firebase.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.analytics.firebase.dsl.firebase
import com.talviren.domain.tablet.repository.TabletRepository
import javax.inject.Inject

/**
 * A tracker used to send analytics in the Settings screen.
 */
class TrackSettingsScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {

    operator fun invoke(settingsAnalytic: SettingsAnalytic) {
        analyticManager.dispatch(
            analytic {
                // Each case picks its own providers, so a new subclass needs its own branch here.
                when (settingsAnalytic) {
                    is SettingsAnalytic.ScreenView -> {
                        amplitude {
                            sendEvent { name(settingsAnalytic.eventName) }
                        }
                        atinternet {
                            // The tablet check is repeated on every screen-view call.
                            addViewScreenCustomObjects(tabletRepository.isTablet())
                            sendView {
                                level2(1)
                                // This view name is written out here and not taken from eventName,
                                // which only Amplitude receives.
                                name("ecran_parametres")
                            }
                        }
                    }
                    is SettingsAnalytic.DownloadStorageClick -> {
                        firebase {
                            event { name(settingsAnalytic.eventName) }
                        }
                    }
                }
            },
        )
    }

    /**
     * Each object fixes its eventName, which is passed to Amplitude or Firebase.
     */
    sealed class SettingsAnalytic(val eventName: String) {
        /**
         * User went on the settings screen.
         */
        object ScreenView : SettingsAnalytic(eventName = "v:ecran_parametres")

        /**
         * User clicked on the download storage setting.
         */
        object DownloadStorageClick : SettingsAnalytic(eventName = "rf_settings_dl_storage_click")
    }
}
