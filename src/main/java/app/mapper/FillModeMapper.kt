package app.mapper

import app.builder.ButtonWidth

class FillModeMapper {
    /**
     * Only the exact strings "fill" and "wrap" map; null or any other value gives null.
     */
    fun toFillMode(s: String?): ButtonWidth? {
        return when (s) {
            "fill" -> ButtonWidth.FILL
            "wrap" -> ButtonWidth.WRAP
            else -> null
        }
    }
}
