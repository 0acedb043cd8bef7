package app.player.ui

import app.player.Paint2
import app.progress.Background
import app.progress.toProgressList

/**
 * Maps a media paint to a UI background, converting each colour through the colour mapper and
 * keeping gradient colour order.
 */
class PaintUiMapper(
    private val colorUiMapper: ColorUiMapper,
) {
    fun mapPaint(paint: Paint2): Background =
        when (paint) {
            is Paint2.Gradient ->
                Background.Gradient(
                    gradientColors =
                        paint.colors
                            .map { colorUiMapper.mapColor(it) }
                            .toProgressList(),
                )

            is Paint2.Plain ->
                Background.Plain(color = colorUiMapper.mapColor(paint.color))
        }
}
