/*
 * Maps a PaintResponse to the player's Paint2, choosing a plain or gradient paint with a light or
 * dark theme and parsing each color string through ColorMapper.
 */
package app.metadata.mapper

import app.player.Color2
import app.player.Paint2 as Paint
import zenreto.models.PaintResponse

class PaintMapper(
    private val colorMapper: ColorMapper
) {
    fun mapBackground(backgroundResponse: PaintResponse): Paint {
        // Gradient colors keep their order. Unsupported paints fall back to a light-theme gradient
        // of the default colors below instead of failing.
        return when (backgroundResponse) {
            is PaintResponse.Plain -> Paint.Plain(
                mapTheme(backgroundResponse.isLight),
                colorMapper.parseColor(backgroundResponse.color)
            )
            is PaintResponse.Gradient -> Paint.Gradient(
                mapTheme(backgroundResponse.isLight),
                backgroundResponse.colors.map { colorMapper.parseColor(it) })
            // "clear": a fully transparent plain paint (colors are RRGGBBAA).
            is PaintResponse.Transparent -> Paint.Plain(
                Color2.Theme.Light,
                colorMapper.parseColor("#00000000")
            )
            is PaintResponse.Unsupported -> Paint.Gradient(
                Color2.Theme.Light,
                defaultGradientColors().map { colorMapper.parseColor(it) }
            )
        }
    }

    /**
     * isLight true gives Light, false gives Dark.
     */
    private fun mapTheme(isLight: Boolean): Color2.Theme =
        if (isLight) Color2.Theme.Light else Color2.Theme.Dark

    // White to light grey, colors as RRGGBBAA.
    private fun defaultGradientColors(): List<String> = listOf("#FFFFFFFF", "#EDEDEDFF")
}
