/*
 * Describes a snackbar close button whose accessibility description may be null.
 */
package ui.sheet.model

data class SnackbarCloseButtonUiModel(
    val contentDescription: String?,
)
