/*
 * Sets up the app's root layout. Invoking the class loads the player view module and the image
 * loader factory, keeps dialog and snackbar host state across recompositions, and then lays out
 * four slots (nav bar, main content, player and message) inside a full-size box aligned to the
 * bottom center. Constructor values pass straight into the slot lambdas. The player display mode
 * wraps the layout as a composition local, and two nested traversal groups order how accessibility
 * services visit it.
 */
package app.shell

import app.accessibility.ProgressLevel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import coil3.compose.setSingletonImageLoaderFactory
import view.common.message.CompatSnackbarHostState
import view.common.message.DialogHostState
import app.ui.model.NavigationUiModel
import app.favorites.loadPlayerViewModule
import app.favorites.playerDisplayMode
import app.theme.space.LocalPlayerState
import ui.sheet.model.Overlay

internal class AppScaffoldContent(
    private val navigationUiModel: NavigationUiModel,
    private val onClick: () -> Unit,
    private val overlay: Overlay,
) {

    @Composable
    operator fun invoke() {
        renderScaffold()
    }

    @Composable
    private fun renderScaffold() {
        // This call comes before anything else in the composition, so the player module is loaded
        // by the time drawScaffold collects playerDisplayMode.
        loadPlayerViewModule(createPlayerViewConfiguration())
        setSingletonImageLoaderFactory(::buildImageLoader)

        // remember keeps the same host instances across recompositions, so pending dialogs and
        // snackbars survive even though AppThemeContent builds a new wrapper each time.
        val dialogHostState = remember { DialogHostState() }
        // The Material snackbar state is wrapped in the compat host, which is the type the message
        // slot receives.
        val snackbarHostState = remember { CompatSnackbarHostState(SnackbarHostState()) }

        drawScaffold(dialogHostState, snackbarHostState)
    }

    @Composable
    private fun drawScaffold(
        dialogHostState: DialogHostState,
        snackbarHostState: CompatSnackbarHostState,
    ) {
        val contentModifier = Modifier.fillMaxSize()
        // mergeDescendants = false keeps children as separate accessibility nodes; only traversal
        // grouping is added here.
        val baseModifier = contentModifier.semantics(mergeDescendants = false) {
            applyBaseSemantics()
        }

        Box(modifier = baseModifier, contentAlignment = Alignment.BottomCenter) {
            val maxModifier = Modifier.semantics(mergeDescendants = false) {
                applyMaxSemantics()
            }
            // The player's display mode (read once loadPlayerViewModule has registered its view
            // model) lifts the snackbar above a reduced player (rfSpace.snackBarBottom).
            CompositionLocalProvider(LocalPlayerState provides playerDisplayMode().collectAsState().value) {
                AppSubComposeLayout(
                    bottomBar = { renderNavBar(navigationUiModel) },
                    mainContent = { renderSizedContent(navigationUiModel, onClick, it) },
                    player = { renderConditionalContent(navigationUiModel, it) },
                    message = { renderPlayerContent(overlay, snackbarHostState, dialogHostState, it) },
                    modifier = maxModifier
                )
            }
        }
    }

    private fun SemanticsPropertyReceiver.applyBaseSemantics() {
        isTraversalGroup = true
    }

    // Slot content is traversed last by accessibility services.
    private fun SemanticsPropertyReceiver.applyMaxSemantics() {
        isTraversalGroup = true
        // The nav bar content inside uses DEFAULT instead, so it is ordered separately from the
        // slots.
        traversalIndex = ProgressLevel.MAX.value
    }
}
