/*
 * Holds text to draw with its style, a line cap and an alignment that defaults to Start.
 */
package app.ui.model

data class TextUiModel(
    val label: String,
    val style: TextStyle,
    val maxLines: MaxLines,
    val textAlign: TextAlign = TextAlign.Start
) {
    sealed class MaxLines {

        data object Unlimited : MaxLines()

        /**
         * The line count is stored as given, with no range check here.
         */
        data class Limited(val value: Int) : MaxLines()
    }

    enum class TextAlign {
        Center, Justify, Start, End
    }
}
