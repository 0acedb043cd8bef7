/*
 * Turns SnackbarOverlay requests into Material snackbars on the SnackbarHostState that
 * CompatSnackbarHost renders. It runs the button's action when the user taps it, and remembers the
 * hash of the last overlay shown so that repeats are dropped.
 */
package view.common.message

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import ui.sheet.model.Overlay.SnackbarOverlay
import ui.snackbar.RfSnackbarVisuals

class CompatSnackbarHostState(
    private val snackbarHostState: SnackbarHostState,
) {

    fun getSnackbarHostState(): SnackbarHostState = snackbarHostState

    private var lastRequestHash: Int? = null

    suspend fun showSnackbar(overlay: SnackbarOverlay) {
        // Any visible snackbar is dismissed first, even when this request then turns out to be a
        // repeat and shows nothing.
        snackbarHostState.currentSnackbarData?.dismiss()
        val overlayHashCode = overlay.hashCode()
        if (lastRequestHash != null && lastRequestHash == overlayHashCode) {
            lastRequestHash = overlay.hashCode()
            return
        }

        val result = with(overlay.content) {
            snackbarHostState.showSnackbar(
                visuals = RfSnackbarVisuals(
                    message = message,
                    duration = overlay.duration.toSnackbarDuration(),
                    withDismissAction = false,
                    buttonUiModel = button,
                    closeButtonUiModel = close
                )
            )
        }

        when (result) {
            SnackbarResult.Dismissed -> {}
            SnackbarResult.ActionPerformed -> overlay.content.button?.action?.onClick()
        }

        // The hash is recorded only after showSnackbar returns, when the snackbar has been
        // dismissed or acted on. A repeat that arrives while it is still visible is therefore
        // shown again, and later repeats are skipped until a different overlay is shown.
        lastRequestHash = overlay.hashCode()
    }
}

private fun SnackbarOverlay.SnackbarDuration.toSnackbarDuration(): SnackbarDuration = when (this) {
    SnackbarOverlay.SnackbarDuration.SHORT -> SnackbarDuration.Short
    SnackbarOverlay.SnackbarDuration.LONG -> SnackbarDuration.Long
}
