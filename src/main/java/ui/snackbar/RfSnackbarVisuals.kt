/*
 * Carries what the custom snackbar needs: the standard SnackbarVisuals fields, which default to a
 * short duration with no dismiss action or label, plus nullable action and close button models.
 */
package ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import button.ButtonUiModel
import ui.sheet.model.SnackbarCloseButtonUiModel

data class RfSnackbarVisuals(
    override val message: String,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val withDismissAction: Boolean = false,
    override val actionLabel: String? = null,
    val buttonUiModel: ButtonUiModel?,
    val closeButtonUiModel: SnackbarCloseButtonUiModel?,
) : SnackbarVisuals
