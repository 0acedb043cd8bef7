/*
 * Every call returns false, whatever the app's state.
 */
package usecases

import javax.inject.Inject

/** Stand-in for the start interstitial ad: there is no ad, so none is waited for. */
class ShouldDisplayInterstitialUseCase @Inject constructor() {
    operator fun invoke(): Boolean = false
}
