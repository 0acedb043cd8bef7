/*
 * Maps only "default" to the Default separator; any other style, null included, gives None, so the
 * result is never null.
 */
package app.mapper

import app.builder.Section

class ButtonStyleMapper {
    fun mapButtonStyle(style: String?): Section.SeparatorBlock.SeparatorType? =
        when (style) {
            "default" -> Section.SeparatorBlock.SeparatorType.Default
            else -> Section.SeparatorBlock.SeparatorType.None
        }
}
