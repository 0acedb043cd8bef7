/*
 * Runs a download action, then reports the action together with its outcome.
 */
package action.handlers

import app.usecase.DownloadActionUseCase
import fr.talviren.domain.models.Action

class DownloadActionHandler(
    private val handleDownloadActionUseCase: DownloadActionUseCase,
    private val actionResultMessagePusher: ActionResultHandler
) {
    suspend fun handleDownload(download: Action.Download) {
        val actionResult = handleDownloadActionUseCase.runDownloadAction(download)
        // Reached only after the use case returns; if it throws, nothing is reported.
        actionResultMessagePusher.onActionResult(download, actionResult)
    }
}
