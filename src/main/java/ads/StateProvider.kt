/*
 * Exposes the current interstitial state as a StateFlow, which always holds a value.
 */
package ads

import app.ads.InterstitialState
import kotlinx.coroutines.flow.StateFlow

/** Source of the interstitial state that navigation observes. */
interface StateProvider {
    val state: StateFlow<InterstitialState>
}
