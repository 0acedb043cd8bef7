/*
 * This is a closed set of what a button can show, so a when expression over ButtonContent must
 * handle all four cases, including the data-less ProgressButtonContent.
 */
package app.builder

sealed interface ButtonContent {
    data class Text(val text: String, val icon: ButtonIcon?) : ButtonContent
    data class Icon(val iconId: String) : ButtonContent
    data class ProgressWithText(val text: String, val progress: ButtonProgress) :
        ButtonContent

    data object ProgressButtonContent : ButtonContent
}
