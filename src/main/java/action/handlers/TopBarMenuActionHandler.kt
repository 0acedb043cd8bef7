/*
 * Stores the buttons of an add-top-bar-menu action as the menu in the menu source.
 */
package action.handlers

import app.repository.MenuSource
import fr.talviren.domain.models.Action

class TopBarMenuActionHandler(
    private val topBarMenuRepository: MenuSource,
) {
    fun addTopBarMenu(action: Action.AddTopBarMenu) {
        topBarMenuRepository.setMenu(action.buttons)
    }
}
