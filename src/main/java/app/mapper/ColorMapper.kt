package app.mapper

import colors.Color
import app.builder.DslFactory

class ColorMapper(private val modelsFactory: DslFactory) {

    /**
     * Expects exactly four channel pairs in ARGB order, e.g. "#FF102030" gives a=255, r=16, g=32,
     * b=48; a six-digit value leaves too few parts and destructuring throws, and non-hex digits
     * make toInt throw.
     */
    fun parseColor(hexColor: String): Color {
        // Each pair of hex digits is one channel value, passed on in string order.
        val (a, r,  g, b) = hexColor.removePrefix("#").chunked(2).map { it.toInt(16) }
        return Color.Rgb(red = r, green = g, blue = b, alpha = a)
    }
}
