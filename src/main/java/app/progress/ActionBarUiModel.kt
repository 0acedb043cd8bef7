/*
 * Holds the bar's buttons and a bar-level theme, though each button also carries its own theme.
 */
package app.progress

import app.theme2.ContentTheme

import app.ui.model.ActionList

data class ActionBarUiModel(
    val theme: ContentTheme,
    val buttons: ActionList<ButtonUiModel>
)
