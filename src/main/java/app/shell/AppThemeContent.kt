package app.shell

import app.accessibility.LocalScreenReader
import app.accessibility.getScreenReaderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import app.ui.model.NavigationUiModel
import ui.sheet.model.Overlay

/** Provides the app-wide composition locals around the scaffold content. */
internal class AppThemeContent(
    private val navigationUiModel: NavigationUiModel,
    private val onClick: () -> Unit,
    private val overlay: Overlay,
) {

    @Composable
    operator fun invoke() {
        renderThemed()
    }

    @Composable
    private fun renderThemed() {
        // The screen-reader flow is collected here so every descendant reads the latest
        // value through composition locals, and a new emission recomposes the whole scaffold.
        CompositionLocalProvider(
            // No player-quality setting or local exists in this version, so none is provided.
            LocalScreenReader provides getScreenReaderState().collectAsState().value,
        ) {
            // A new scaffold wrapper is built on each recomposition; its state lives in remember
            // calls, not in the wrapper.
            AppScaffoldContent(navigationUiModel, onClick, overlay)()
        }
    }
}
