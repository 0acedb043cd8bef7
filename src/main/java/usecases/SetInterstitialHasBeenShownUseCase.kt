/*
 * Ignores its argument and returns Unit, so calling it has no effect.
 */
package usecases

import javax.inject.Inject

/** Stand-in for the start interstitial ad's record: there is no ad, so nothing is recorded. */
class SetInterstitialHasBeenShownUseCase @Inject constructor() {
    operator fun invoke(hasBeenShown: Boolean) = Unit
}
