/*
 * Runs a content list edit and reports its outcome. Queue edits go to the queue updater with only
 * the content id and action kind, and every other list type passes the whole action to the edit
 * use case. Either Result then goes to ActionResultHandler.
 */
package action.handlers

import app.builder.ContentListType
import app.usecase.EditContentListUseCase
import app.usecase.QueueUpdater
import fr.talviren.domain.models.Action

class EditContentListHandler(
    private val handleContentListActionUseCase: EditContentListUseCase,
    private val handleQueueActionUseCase: QueueUpdater,
    private val actionResultMessagePusher: ActionResultHandler,
) {
    suspend fun handleEditContentList(action: Action.EditContentList) {
        val result = when (action.contentListType) {
            ContentListType.Queue -> handleQueueActionUseCase.updateQueue(
                contentId = action.contentId,
                action = action.actionType,
            )

            else -> handleContentListActionUseCase.editContentList(action)
        }
        actionResultMessagePusher.onActionResult(action, result)
    }
}
