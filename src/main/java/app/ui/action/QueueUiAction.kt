/*
 * Runs a queue action for one media id: execute launches a coroutine in the given scope that calls
 * queueActionHandler.handle, so it returns before handling finishes.
 */
package app.ui.action

import app.progress.UiAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class QueueUiAction(
    private val mediaId: String,
    private val params: Map<*, *>?,
    private val queueActionHandler: QueueActionHandler,
    private val coroutineScope: CoroutineScope,
) : UiAction {
    override fun execute() {
        // If coroutineScope is already cancelled, the launched job completes without calling the
        // handler.
        coroutineScope.launch {
            queueActionHandler.handle(mediaId)
        }
    }
}
