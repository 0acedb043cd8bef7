/*
 * Sends one browse screen view to two analytics back ends in a single dispatch. AT Internet gets a
 * named view with level2 1 and custom objects chosen by whether the device is a tablet. Amplitude
 * gets an event named by the given BrowseAnalytic's type.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import javax.inject.Inject
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.domain.tablet.repository.TabletRepository

class TrackBrowseScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {
    companion object {}

    /**
     * Each subtype carries only the Amplitude event name; the AT Internet view name in exec is
     * fixed and does not follow this type.
     */
    sealed class BrowseAnalytic(val type: String) {
        object HomeSearch : BrowseAnalytic("v:ecran_home_recherche")
    }

    fun exec(browseAnalytic: BrowseAnalytic) {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    addViewScreenCustomObjects(tabletRepository.isTablet())
                    sendView {
                        level2(1)
                        name("ecran_home_recherche")
                    }
                }
                amplitude {
                    sendEvent { eventName(browseAnalytic.type) }
                }
            }
        )
    }
}
