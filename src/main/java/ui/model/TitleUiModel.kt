/*
 * Offers two header shapes: a plain title whose subtitle defaults to null, or a title with an
 * optional image and a required subtitle argument.
 */
package ui.model

import app.progress.ImageUiModel

sealed class TitleUiModel {

    data class Title(
        val title: String,
        val subtitle: String? = null,
        val accessibilityLabel: String,
    ) : TitleUiModel()

    data class TitleWithImage(
        val title: String,
        val subtitle: String?,
        val image: ImageUiModel?,
        val accessibilityLabel: String,
    ) : TitleUiModel()
}
