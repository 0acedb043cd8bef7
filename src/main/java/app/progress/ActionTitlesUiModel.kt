/*
 * Describes a title row whose title and optional subtitle may each have their own UiAction, with
 * buttons on both sides.
 */
package app.progress

import app.theme2.ContentTheme

import app.ui.model.ActionList

data class ActionTitlesUiModel(
    val theme: ContentTheme,
    val leadingAndTrailing: LeadingAndTrailing,
    val title: String,
    val subTitle: String?,
    val enabled: Boolean,
    val titleUiAction: UiAction?,
    val subtitleUiAction: UiAction?
) {

    /**
     * Keeps the buttons before and after the title in separate lists.
     */
    data class LeadingAndTrailing(
        val leadingButtons: ActionList<ButtonUiModel>,
        val trailingButtons: ActionList<ButtonUiModel>
    )
}
