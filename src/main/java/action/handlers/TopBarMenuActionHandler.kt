package action.handlers

import app.menu.GetRemoteLayoutUseCase
import fr.talviren.domain.models.Action

class TopBarMenuActionHandler(
    private val topBarMenuRepository: GetRemoteLayoutUseCase,
) {
    /**
     * Forwards the action's menu to the use case without any checks.
     */
    fun addTopBarMenu(action: Action.AddTopBarMenu) {
        topBarMenuRepository.add(action.menu())
    }
}
