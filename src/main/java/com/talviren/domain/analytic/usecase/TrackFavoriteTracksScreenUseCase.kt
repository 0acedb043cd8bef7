/*
 * Sends one Amplitude event named v:ecran_titres_favoris through the injected AnalyticManager on
 * every invoke call.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject

class TrackFavoriteTracksScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {
    /**
     * Takes no arguments, so each call dispatches the same event with no properties attached.
     */
    operator fun invoke() {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        name("v:ecran_titres_favoris")
                    }
                }
            },
        )
    }
}
