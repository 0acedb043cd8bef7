/*
 * Builds a TextModel from a TextResponse. The style string maps to a TextStyle value, an optional
 * maxLines becomes a Limited line cap, and the label is supplied only at the final build call.
 */
package app.mapper

import app.builder.DslFactory as ModelsFactory
import app.builder.TextModel
import app.ui.model.TextStyle
import app.text.model.TextResponse

class TextMapper(private val modelsFactory: ModelsFactory) {

    fun toText(response: TextResponse): TextModel {
        return modelsFactory.text {
                applyStyle(response.style, this@TextMapper::mapStyle)
                // applyContentStyle is skipped when the response has no maxLines, so only an explicit
                // value adds a limit.
                response.maxLines?.let {
                    applyContentStyle(it, this@TextMapper::mapMaxLines)
                }
            }
            .build(response.label)
    }

    private fun mapStyle(style: String): TextStyle {
        // Matching is exact and case-sensitive, so names like "TitleLarge" or
        // "paragraphSubtitleSmall" reach the fallback.
        return when (style) {
            "titleLarge" -> TextStyle.TITLE_LARGE
            "titleSmall" -> TextStyle.TITLE_SMALL
            "buttonLarge" -> TextStyle.BUTTON_LARGE
            "buttonSmall" -> TextStyle.BUTTON_SMALL
            "paragraphTextLarge" -> TextStyle.PARAGRAPH_TEXT_LARGE
            "paragraphTextSmall" -> TextStyle.PARAGRAPH_TEXT_SMALL
            "paragraphSubtitleLarge" -> TextStyle.PARAGRAPH_SUBTITLE_LARGE
            "textSmall" -> TextStyle.TEXT_SMALL
            "titleMedium" -> TextStyle.TITLE_MEDIUM
            "buttonMedium" -> TextStyle.BUTTON_MEDIUM
            "headlineSmall" -> TextStyle.HEADLINE_SMALL
            // Unknown style names fall back to the default paragraph style
            else -> TextStyle.PARAGRAPH_TEXT_LARGE
        }
    }

    /**
     * Any Int is wrapped unchanged; nothing here checks its range, so zero or negative counts pass
     * through.
     */
    private fun mapMaxLines(maxLines: Int): TextModel.MaxLines.Limited {
        return TextModel.MaxLines.Limited(maxLines)
    }

}
