/*
 * A closed set of singletons, so a when over it covers exactly these three cases.
 */
package app.ads

/** Where the navigation interstitial stands: nothing asked yet, no ad ready, or an ad ready to show. */
sealed interface InterstitialState {
    data object Initial : InterstitialState

    data object Idle : InterstitialState

    data object Ready : InterstitialState
}
