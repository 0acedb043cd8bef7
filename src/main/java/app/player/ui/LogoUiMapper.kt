/*
 * Turns a Logo into its UI model, keeping the URL and passing any background paint on to
 * PaintUiMapper.
 */
package app.player.ui

import app.player.Color2
import app.player.Logo
import app.progress.Background
import app.progress.LogoUiModel

class LogoUiMapper(
    private val paintUiMapper: PaintUiMapper,
) {
    /**
     * A logo without a background paint is drawn on a transparent one.
     */
    fun mapLogo(logo: Logo): LogoUiModel =
        LogoUiModel(
            url = logo.url,
            background = logo.background?.let(paintUiMapper::mapPaint) ?: Background.Solid(Color2(0, 0, 0, 0)),
        )
}
