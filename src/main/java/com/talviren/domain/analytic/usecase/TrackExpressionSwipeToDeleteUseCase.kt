/*
 * Sends one hit to both Amplitude and Firebase in a single dispatch, under the same name.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.analytic
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject

/** Sends the hit of an expression swiped out of a list (the listening history). */
class TrackExpressionSwipeToDeleteUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {
    /**
     * Takes no arguments, so every swipe sends the same event with no properties.
     */
    fun track() {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        name(EVENT_NAME)
                    }
                }

                firebase {
                    event {
                        name(EVENT_NAME)
                    }
                }
            }
        )
    }

    private companion object {
        /**
         * One constant keeps the two services' event names identical.
         */
        const val EVENT_NAME = "a:swipe_to_delete"
    }
}
