package app.shell

import androidx.compose.runtime.Composable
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
        // No screen-reader local or state flow exists in this version and nothing reads one, so
        // no composition local is provided here (as with the player-quality setting).
        // A new scaffold wrapper is built on each recomposition; its state lives in remember
        // calls, not in the wrapper.
        AppScaffoldContent(navigationUiModel, onClick, overlay)()
    }
}
