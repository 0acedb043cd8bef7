/*
 * Converts a text model into a text UI model field by field. The label is copied as is, while
 * style, alignment and the max-lines limit are each mapped case by case. Every when here is used
 * as a value with no else branch, so a new case on the input side fails compilation until it is
 * mapped.
 */
package ui.mapper

import app.builder.TextModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel

class TextUiMapper {

    fun mapText(text: TextModel): TextUiModel {
        val label = text.label
        val uiStyle = mapTextStyle(text.style)
        // A limited count keeps its number, so Limited(2) becomes Limited(2); Unlimited carries no
        // value.
        val uiMaxLines = when (val maxLines = text.maxLines) {
            is TextModel.MaxLines.Limited -> TextUiModel.MaxLines.Limited(
                value = maxLines.value,
            )

            is TextModel.MaxLines.Unlimited -> TextUiModel.MaxLines.Unlimited
        }

        val uiTextAlign = mapTextAlign(text.textAlign)

        return TextUiModel(
            label = label,
            style = uiStyle,
            maxLines = uiMaxLines,
            textAlign = uiTextAlign,
        )
    }

    /**
     * Alignments map one-to-one by name, so the UI keeps the model's start, end, center or justify
     * setting.
     */
    private fun mapTextAlign(textAlign: TextModel.TextAlign): TextUiModel.TextAlign = when (
        textAlign
    ) {
        TextModel.TextAlign.Start -> TextUiModel.TextAlign.Start
        TextModel.TextAlign.End -> TextUiModel.TextAlign.End
        TextModel.TextAlign.Center -> TextUiModel.TextAlign.Center
        TextModel.TextAlign.Justify -> TextUiModel.TextAlign.Justify
    }

    /**
     * Each style maps to the app.ui.model.TextStyle entry of the same name, so the size and role
     * of the text stay the same.
     */
    private fun mapTextStyle(style: TextStyle): app.ui.model.TextStyle = when (style) {
        TextStyle.PARAGRAPH_TEXT_SMALL -> app.ui.model.TextStyle.PARAGRAPH_TEXT_SMALL
        TextStyle.PARAGRAPH_TEXT_MEDIUM -> app.ui.model.TextStyle.PARAGRAPH_TEXT_MEDIUM
        TextStyle.PARAGRAPH_TEXT_LARGE -> app.ui.model.TextStyle.PARAGRAPH_TEXT_LARGE
        TextStyle.PARAGRAPH_SUBTITLE_SMALL -> app.ui.model.TextStyle.PARAGRAPH_SUBTITLE_SMALL
        TextStyle.PARAGRAPH_SUBTITLE_MEDIUM -> app.ui.model.TextStyle.PARAGRAPH_SUBTITLE_MEDIUM
        TextStyle.PARAGRAPH_SUBTITLE_LARGE -> app.ui.model.TextStyle.PARAGRAPH_SUBTITLE_LARGE
        TextStyle.TEXT_SMALL -> app.ui.model.TextStyle.TEXT_SMALL
        TextStyle.TEXT_MEDIUM -> app.ui.model.TextStyle.TEXT_MEDIUM
        TextStyle.TEXT_LARGE -> app.ui.model.TextStyle.TEXT_LARGE
        TextStyle.TITLE_SMALL -> app.ui.model.TextStyle.TITLE_SMALL
        TextStyle.TITLE_MEDIUM -> app.ui.model.TextStyle.TITLE_MEDIUM
        TextStyle.TITLE_LARGE -> app.ui.model.TextStyle.TITLE_LARGE
        TextStyle.TITLE_EXTRA_LARGE -> app.ui.model.TextStyle.TITLE_EXTRA_LARGE
        TextStyle.BUTTON_SMALL -> app.ui.model.TextStyle.BUTTON_SMALL
        TextStyle.BUTTON_MEDIUM -> app.ui.model.TextStyle.BUTTON_MEDIUM
        TextStyle.BUTTON_LARGE -> app.ui.model.TextStyle.BUTTON_LARGE
        TextStyle.HEADLINE_SMALL -> app.ui.model.TextStyle.HEADLINE_SMALL
        TextStyle.HEADLINE_MEDIUM -> app.ui.model.TextStyle.HEADLINE_MEDIUM
        TextStyle.HEADLINE_LARGE -> app.ui.model.TextStyle.HEADLINE_LARGE
    }
}
