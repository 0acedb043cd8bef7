/*
 * Sends one Firebase event per home radio card click, with the card's station id as its only
 * parameter.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject

class TrackRadioCardClickUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {
    // The home card click the echoes tracker sends, tagged with the card's station id.
    fun execute(stationId: String) {
        // Firebase only; Amplitude gets nothing for this click.
        analyticManager.dispatch(
            analytic {
                firebase {
                    event {
                        name("rf_home_card_clicked")
                        param {
                            key("card_tag")
                            // The station id is sent as given, with no formatting or slugifying.
                            value(stationId)
                        }
                    }
                }
            }
        )
    }
}
