/*
 * Holds an empty state's required title, optional image and subtitle, and buttons.
 */
package app.ui.model

import button.ButtonUiModel

data class EmptyStateUiModel(
    val image: ImageUiModel?,
    val title: TextUiModel,
    val subtitle: TextUiModel?,
    val buttons: ActionList<ButtonUiModel>
)
