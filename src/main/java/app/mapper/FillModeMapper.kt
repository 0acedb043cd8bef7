/*
 * Maps "fill" and "wrap" to button widths, and any other string, or null, to null.
 */
package app.mapper

import app.builder.ButtonWidth

class FillModeMapper {
    fun toFillMode(fillMode: String?): ButtonWidth? {
        return when (fillMode) {
            "fill" -> ButtonWidth.FILL
            "wrap" -> ButtonWidth.WRAP
            else -> null
        }
    }
}
