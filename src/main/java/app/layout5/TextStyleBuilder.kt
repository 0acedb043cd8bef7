/*
 * Accumulates the style, max lines and alignment for a TextModel built around a label, starting
 * from TEXT_SMALL, Unlimited and Start.
 */
package app.layout5

import app.builder.TextModel
import app.ui.model.TextStyle

class TextStyleBuilder {
    private var textStyle: TextStyle = TextStyle.TEXT_SMALL
    private var contentStyle: TextModel.MaxLines = TextModel.MaxLines.Unlimited
    private var alignment: TextModel.TextAlign = TextModel.TextAlign.Start

    fun updateStyle(block: () -> TextStyle) {
        applyStyle(Unit) { block() }
    }

    fun <T> applyStyle(value: T, transform: (T) -> TextStyle) {
        // The assignment sits inside runCatching, so a throwing transform leaves the previous
        // style in place.
        runCatching { textStyle = transform(value) }
    }

    fun updateAlignment(block: () -> TextModel.TextAlign) {
        // Unlike the other setters, a throwing block here resets alignment to Start instead of
        // keeping the earlier value.
        alignment = runCatching { block() }.getOrNull() ?: TextModel.TextAlign.Start
    }

    fun updateContentStyle(block: () -> TextModel.MaxLines) {
        applyContentStyle(0) { block() }
    }

    fun applyContentStyle(value: Int, transform: (Int) -> TextModel.MaxLines) {
        runCatching { contentStyle = transform(value) }
    }

    fun setAlignment(value: TextModel.TextAlign) {
        alignment = value
    }

    fun build(label: String): TextModel = TextModel(
        label = label,
        style = textStyle,
        maxLines = contentStyle,
        textAlign = alignment,
    )
}
