/*
 * Bridges the Android activity to the shared Compose app, rendering MainApp from the navigation
 * presenter's UI and theme flows and the message handler's overlay flow. It forwards lifecycle and
 * intent events to those presenters and to the player observer, and back presses call goBack with
 * the activity's finish callback.
 */
package app.startup2

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.config4.TabNavigationPresenter
import app.dates.PushMessageHandler
import app.favorites.dismissPlayer
import app.shell.MainApp
import app.ui.model.ScreenId
import fr.talviren.domain.models.Message
import app.playeractions.CachedRepository
import ui.sheet.model.Overlay

internal class AndroidMainView(
    private val navigationViewModel: TabNavigationPresenter,
    private val messageViewModel: PushMessageHandler,
    private val playerInteractionObserver: CachedRepository
) {

    @Composable
    fun Content(finish: () -> Unit) {
        MainApp(
            navigationViewModel.getUiState().collectAsState().value,
            message = messageViewModel.output.collectAsState(initial = Overlay.NoOverlay).value,
            themeMode = navigationViewModel.getThemeState().collectAsState().value,
            onBack = {
                navigationViewModel.goBack(finish)
            },
        )
    }

    /** True while navigation is on its Splash state; the activity keeps the system splash meanwhile. */
    fun isSplashShown(): Boolean = navigationViewModel.getUiState().value.content is ScreenId.Splash

    fun onResume() {
        playerInteractionObserver.start()
    }

    fun onPause() {
        playerInteractionObserver.stop()
    }

    fun onBackPressed() {
        navigationViewModel.refreshUserData()
    }

    fun handleNewIntent(uri: Uri?) {
        handleDeepLink(uri)
        // Background jobs start after every new intent, whether or not it carried a deep link.
        navigationViewModel.startBackgroundJobs()
    }

    private fun handleDeepLink(uri: Uri?) {
        // A null uri or one without a path does nothing; a missing query becomes "", so /news with
        // no query passes ("/news", "").
        uri?.path?.let {
            messageViewModel.handle(Message.None)
            dismissPlayer()
            navigationViewModel.handleDeeplink(it, uri.query.orEmpty())
        }
    }
}
