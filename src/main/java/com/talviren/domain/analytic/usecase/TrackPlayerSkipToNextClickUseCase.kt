/*
 * Dispatches a single Firebase event with no parameters when the player's skip-to-next is clicked;
 * no Amplitude event is sent.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject

class TrackPlayerSkipToNextClickUseCase @Inject constructor(
    private val analyticManager: AnalyticManager
) {

    // The same Firebase event the echoes tracker sends for this skip click.
    operator fun invoke() {
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        // The event name is the only data sent.
                        name("rf_player_notif_next_click")
                    }
                }
            }
        )
    }
}
