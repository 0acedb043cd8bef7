/*
 * Describes a top bar made of an optional navigation button, a list of menu buttons and a content
 * slot. The slot shows title texts, a logo image or nothing.
 */
package app.ui.model

import button.ButtonUiModel

data class TopBarUiModel(
    val navigationButton: ButtonUiModel?,
    val content: TopBarContent,
    val menu: ActionList<ButtonUiModel>
) {
    sealed interface TopBarContent {
        data class Texts(
            val title: String,
            val subtitle: String?
        ) : TopBarContent

        data class Image(
            val logo: LogoUiModel
        ) : TopBarContent

        data object None : TopBarContent
    }
}
