/*
 * Dispatches one AT Internet gesture event for a click that skips a pre-roll ad, with site level
 * 1, name skip, chapter1 publicite and null chapter2 and chapter3.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.atinternet
import javax.inject.Inject

class TrackPlayerSkipPreRollClickUseCase @Inject constructor(
    private val analyticManager: AnalyticManager
) {

    /**
     * Takes no input, so every call sends the same event.
     */
    fun trackSkipPreRollClick() {
        analyticManager.dispatch(
            analytic {
                atinternet {
                    sendGestures {
                        level2(1)
                        name("skip")
                        chapter1("publicite")
                        chapter2(null)
                        chapter3(null)
                    }
                }
            }
        )
    }

    companion object {
    }
}
