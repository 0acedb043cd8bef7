package app.player.ui

import app.player.Paint2
import app.progress.Background

/**
 * Maps a media paint to a UI background, keeping gradient colour order.
 */
class PaintUiMapper {
    fun mapPaint(paint: Paint2): Background =
        when (paint) {
            is Paint2.Gradient ->
                Background.Gradient(colors = paint.colors)

            is Paint2.Plain ->
                Background.Solid(color = paint.color)
        }
}
