/*
 * Holds the action bar's buttons as one ActionList of ButtonUiModel.
 */
package app.actionbar

import app.ui.model.ActionList
import button.ButtonUiModel

data class ActionBarContent(val buttons: ActionList<ButtonUiModel>)
