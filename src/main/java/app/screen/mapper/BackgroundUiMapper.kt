/*
 * Converts an optional header background into its UI form: a painter is converted through
 * PaintUiMapper into Full, and a gradient page maps directly.
 */
package app.screen.mapper

import app.header2.HeaderBottom
import ui.mapper.PaintUiMapper
import app.ui.model.HeaderBottomUiModel.HeaderBackground

class BackgroundUiMapper(private val paintUiMapper: PaintUiMapper) {
    fun mapBackground(background: HeaderBottom.Background?): HeaderBackground = when (background) {
        is HeaderBottom.Background.Painter -> HeaderBackground.Full(
            paintUiMapper.toPaintUi(
                background.widget
            )
        )

        is HeaderBottom.Background.GradientPage -> HeaderBackground.GradientPage
        // A missing background yields None rather than null.
        null -> HeaderBackground.None
    }
}
