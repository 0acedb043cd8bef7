/*
 * Holds a snackbar's message, an optional action button and an optional close button.
 */
package ui.sheet.model

import button.ButtonUiModel

data class SnackBarContentUiModel(
    val message: String,
    val button: ButtonUiModel?,
    val close: SnackbarCloseButtonUiModel?,
)
