/*
 * Reports a view of the credits screen to AT Internet only, with the same level2 and tablet custom
 * objects that the bookmark tracker sends.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import javax.inject.Inject
import com.talviren.domain.tablet.repository.TabletRepository

class TrackCreditsScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {
    /**
     * Each call dispatches one view, so calling it twice for one display counts the screen twice.
     */
    fun trackScreen() {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    // isTablet() is queried on every call rather than stored in the use case.
                    addViewScreenCustomObjects(tabletRepository.isTablet())
                    sendView {
                        level2(1)
                        name("ecran_credits")
                    }
                }
            },
        )
    }
}
