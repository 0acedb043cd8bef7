/*
 * Lets a button show text, an icon, or both; a when over these three sealed cases needs no else
 * branch.
 */
package app.progress

sealed interface ButtonContent {
    data class Text(val text: String) : ButtonContent
    data class Icon(val icon: IconUiModel) : ButtonContent
    data class TextWithIcon(val text: String, val icon: IconUiModel) : ButtonContent
}
