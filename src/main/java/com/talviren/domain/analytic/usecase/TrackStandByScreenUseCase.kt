/*
 * Dispatches one AT Internet page view for the standby screen on each invoke. The tablet flag is
 * added as custom objects before the view is sent.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.tablet.repository.TabletRepository
import javax.inject.Inject

class TrackStandByScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository
) {

    operator fun invoke() {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    addViewScreenCustomObjects(
                        isTablet = tabletRepository.isTablet()
                    )

                    // Unlike the search screen view, only level2 and the page name are set here,
                    // and no chapters are given.
                    sendView {
                        level2 = 1
                        name = "mise_en_veille"
                    }
                }
            }
        )
    }
}
