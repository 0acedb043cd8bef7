package ui.model

import app.ui.model.ActionList

/**
 * One block of rows in an individual sheet list (the three-dots sheet's items); each row is drawn
 * by its ActionUiModel type and only runs its own action when tapped.
 */
data class ItemListSection(val items: ActionList<ActionUiModel>)
