package ads.navigation

import app.ads.InterstitialState
import ads.StateProvider
import app.config4.LayoutNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class AdsNavigationController(
    private val adsObserver: StateProvider,
    coroutineScope: CoroutineScope,
    private val navigator: LayoutNavigator,
) {
    /**
     * The state never changes from InterstitialState.Initial; collecting it only keeps the ads
     * observer running, and WhileSubscribed stops it once the last subscriber leaves.
     */
    val state: StateFlow<InterstitialState.Initial> = flow {
        emit(InterstitialState.Initial)
        observeAdsState()
    }.stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = InterstitialState.Initial,
    )

    // Clears the layout every time the ads state becomes idle.
    private suspend fun observeAdsState() {
        // Every Idle emission clears the layout again, including repeated Idle states.
        adsObserver.state
            .filterIsInstance<InterstitialState.Idle>()
            .collect {
                navigator.clearLayout()
            }
    }
}
