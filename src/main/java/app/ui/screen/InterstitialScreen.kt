package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.ads.AdsDisplayer
import ads.navigation.AdsNavigationController
import app.ads.InterstitialState

/**
 * Subscribes to the navigation state first, starting from Initial before any value arrives.
 */
@Composable
fun InterstitialScreen(
    viewModel: AdsNavigationController,
    adsDisplayer: AdsDisplayer,
) {
    // Reading the state subscribes this screen to its updates.
    viewModel.state.collectAsState(
        initial = InterstitialState.Initial,
    ).value

    // The ad is shown once when the screen enters composition, not on recomposition.
    LaunchedEffect(adsDisplayer) {
        adsDisplayer.show()
    }
}
