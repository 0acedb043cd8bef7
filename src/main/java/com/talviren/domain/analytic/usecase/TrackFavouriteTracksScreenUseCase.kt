/*
 * Dispatches a single Amplitude event named "v:ecran_titres_favoris" with no properties through
 * AnalyticManager; exec takes no input, so every call builds the same event.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject

class TrackFavouriteTracksScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager
) {
    fun exec() =
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        eventName("v:ecran_titres_favoris")
                    }
                }
            }
        )

    companion object
}
