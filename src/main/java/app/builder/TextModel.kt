/*
 * A label with its style, line limit and alignment; alignment is Start when omitted.
 */
package app.builder

import app.ui.model.TextStyle

data class TextModel(
    val label: String,
    val style: TextStyle,
    val maxLines: MaxLines,
    val textAlign: TextAlign = TextAlign.Start,
) {
    /**
     * Limited takes any Int and nothing here restricts its range.
     */
    sealed class MaxLines {
        /** Max number of lines */
        data class Limited(val value: Int) : MaxLines()

        /** No limit to the number of lines */
        data object Unlimited : MaxLines()
    }

    /**
     * Four alignments; only Start is used as the default in TextModel.
     */
    enum class TextAlign {
        Center,
        Justify,
        Start,
        End,
    }
}
