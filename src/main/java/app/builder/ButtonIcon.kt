/*
 * Both variants expose resourceId, so drawing code reads it without knowing the side.
 */
package app.builder

/**
 * Icon of a text button, drawn before (Start) or after (End) the text.
 */
sealed interface ButtonIcon {
    val resourceId: String

    data class Start(override val resourceId: String) : ButtonIcon

    data class End(override val resourceId: String) : ButtonIcon
}
