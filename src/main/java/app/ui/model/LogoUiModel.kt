/*
 * Describes a logo image over a background; action and content description are optional.
 */
package app.ui.model

import app.theme2.Overlay

data class LogoUiModel(
    val image: ImageUiModel,
    val background: Overlay,
    val action: Labeled?,
    val contentDescription: String?
)
