/*
 * Reports a view of the bookmark screen to three analytics back ends in one dispatch. A single
 * analytic block holds an Amplitude event, an AT Internet view and a Firebase event, and
 * AnalyticManager receives them together.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject
import com.talviren.domain.tablet.repository.TabletRepository

class TrackBookmarksScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository
) {
    fun trackScreen() {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        // Only the Amplitude name carries the "v:" prefix; the AT Internet and
                        // Firebase names use the bare screen name.
                        name("v:ecran_bookmark")
                    }
                }

                atinternet {
                    // The tablet flag is read from the repository on each call, so the custom
                    // objects match the device at tracking time.
                    addViewScreenCustomObjects(tabletRepository.isTablet())
                    sendView {
                        level2(1)
                        name("ecran_bookmark")
                    }
                }

                firebase {
                    event {
                        name("ecran_bookmark")
                    }
                }
            }
        )
    }
}
