/*
 * Records a view of the listening history screen. Each call dispatches one analytic that holds an
 * AT Internet view with device-kind custom objects, plus Amplitude and Firebase events named by
 * the given ListeningHistoryAnalytic's value. Because the sealed class has a single case, every
 * call sends the same event name to both event backends.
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

class TrackListeningHistoryScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {
    operator fun invoke(listeningHistoryAnalytic: ListeningHistoryAnalytic) {
        // All three backends are built inside a single analytic block and passed to dispatch
        // together.
        analyticManager.dispatch(
            analytic {
                atinternet {
                    // The device kind is read from tabletRepository on every call rather than
                    // fixed.
                    addViewScreenCustomObjects(tabletRepository.isTablet())
                    sendView {
                        level2(1)
                        // The AT Internet view name is fixed, whereas the Amplitude and Firebase
                        // event names follow the argument.
                        name("ecran_historique_d_ecoute")
                    }
                }

                amplitude {
                    sendEvent {
                        name(listeningHistoryAnalytic.value)
                    }
                }

                firebase {
                    event {
                        name(listeningHistoryAnalytic.value)
                    }
                }
            }
        )
    }

    sealed class ListeningHistoryAnalytic(val value: String) {
        object ListeningHistoryScreen : ListeningHistoryAnalytic("v:ecran_historique_d_ecoute")
    }
}
