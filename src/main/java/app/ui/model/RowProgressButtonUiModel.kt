/*
 * Pairs a listening progress with a button, drawn at one Scale.
 */
package app.ui.model

import button.ButtonUiModel

data class RowProgressButtonUiModel(
    val progress: ListeningProgressUiModel,
    val button: ButtonUiModel,
    val size: Scale
)
