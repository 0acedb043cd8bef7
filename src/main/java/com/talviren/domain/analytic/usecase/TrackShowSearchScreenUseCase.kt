/*
 * Dispatches one AT Internet page view for the show search screen on each invoke. The view is sent
 * together with custom objects that record whether the device is a tablet.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.tablet.repository.TabletRepository
import javax.inject.Inject

class TrackShowSearchScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository
) {

    operator fun invoke() {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    // The tablet flag is read from the repository on every invoke and added in the
                    // same atinternet block, ahead of the view.
                    addViewScreenCustomObjects(
                        isTablet = tabletRepository.isTablet()
                    )

                    // The chapters, page name and chapter2 strings are fixed and identify the show
                    // search screen in reports.
                    sendView {
                        // Only level2 and the fixed strings are set, so every call reports an
                        // identical view.
                        level2 = 1
                        chapter1 = "page_recherche"
                        name = "recherche"
                        chapter2 = "recherche_emission"
                    }
                }
            }
        )
    }
}
