/*
 * Starts the highlight append in a new coroutine on the action scope and returns before it
 * finishes, so callers get no result back.
 */
package action.handlers

import kotlinx.coroutines.launch
import fr.talviren.domain.models.Action
import app.usecase.HighlightToAppendUseCase

class AppendHighlightHandler(
    private val setHighlightToAppendUseCase: HighlightToAppendUseCase,
    private val actionScope: ActionScope,
) {
    fun handleAppendHighlight(action: Action.AppendHighlight) {
        actionScope.launch {
            setHighlightToAppendUseCase.appendHighlight(action.highlightAppendInfo)
        }
    }
}
