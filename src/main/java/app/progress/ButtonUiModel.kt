/*
 * Describes one button's content, style, theme and UiAction; enabled defaults to true when
 * omitted.
 */
package app.progress

import app.theme2.ContentTheme

data class ButtonUiModel(
    val theme: ContentTheme,
    val type: ButtonContent,
    val style: ButtonStyle,
    val uiAction: UiAction,
    val enabled: Boolean = true
) {

    /**
     * Three visual treatments for the button.
     */
    enum class ButtonStyle {
        Outlined, Plain, Clear
    }
}
