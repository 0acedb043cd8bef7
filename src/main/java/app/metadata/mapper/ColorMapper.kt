package app.metadata.mapper

import app.player.Color2 as Color

class ColorMapper {
    // Reads four two-digit hex channels from a color string with an optional leading "#".
    fun parseColor(color: String): Color {
        // Expects exactly four channels, e.g. "#FF112233" gives 255, 17, 34, 51. Fewer than eight
        // hex digits throws on indexing; non-hex digits throw NumberFormatException.
        val channels = color.removePrefix("#").chunked(2).map { it.toInt(16) }
        return Color(
            channels[0],
            channels[1],
            channels[2],
            channels[3],
        )
    }
}
