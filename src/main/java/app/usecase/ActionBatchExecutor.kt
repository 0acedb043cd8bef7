/*
 * Sends each action in the set to the download or content-list use case, one after another in the
 * set's iteration order, and reports the whole run as a single Result.
 */
package app.usecase

import fr.talviren.domain.models.Action

/**
 * Executes [Action.Download] and [Action.EditContentList] actions; any other action fails the batch.
 * */
class ActionBatchExecutor(
    private val handleDownloadActionUseCase: DownloadActionUseCase,
    private val handleContentListActionUseCase: EditContentListUseCase,
) {
    suspend fun handleActions(actions: Set<Action>): Result<Unit> {
        return runCatching {
            // An exception from any action ends the loop and becomes the Result's failure, so
            // later actions are skipped while earlier ones stay applied.
            actions.forEach { action ->
                handleAction(action)
            }
        }
    }

    private suspend fun handleAction(action: Action) {
        when (action) {
            is Action.Download -> handleDownloadActionUseCase.runDownloadAction(action)
            is Action.EditContentList -> handleContentListActionUseCase.editContentList(action)
            else -> throw IllegalArgumentException("Unsupported action for batch execution: $action")
        }
    }


}
