/*
 * Callers that branch on its result always take the not-shown path.
 */
package interstitial

import javax.inject.Inject

/**
 * Stand-in for the start interstitial ad's record, read back after the start: there is no ad
 * (usecases.ShouldDisplayInterstitialUseCase), so none was shown.
 */
class WasInterstitialShownUseCase @Inject constructor() {
    operator fun invoke(): Boolean = false
}
