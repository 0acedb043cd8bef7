/*
 * Turns a builder ActionBar into ActionBarContent by mapping each button through ButtonUiMapper,
 * keeping their order, and wrapping the results in an ActionList.
 */
package ui.mapper

import app.actionbar.ActionBarContent
import app.builder.ActionBar
import app.ui.model.ActionList

class ActionBarUiMapper(
    private val buttonUiMapper: ButtonUiMapper,
) {
    fun mapActionBar(actionBar: ActionBar): ActionBarContent {
        return ActionBarContent(
            ActionList(
                items =
                    actionBar.buttons.map { button ->
                        buttonUiMapper.mapButton(button)
                    },
            ),
        )
    }
}
