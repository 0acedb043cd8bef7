/*
 * Deletes the account, navigates back when that succeeds and reports the outcome for the action
 * that triggered it.
 */
package action.handlers

import app.config4.LayoutNavigator
import app.usecase.DeleteAccountUseCase
import fr.talviren.domain.models.Action

class DeleteAccountActionHandler(
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val actionResultMessagePusher: ActionResultHandler,
    private val navigator: LayoutNavigator,
) {
    suspend fun deleteAccount(action: Action.DeleteAccount) {
        // onSuccess returns the same result, so failures still reach the pusher; on success the
        // navigation back happens before the report.
        deleteAccountUseCase().onSuccess { navigator.goBack {} }
            .also {
                actionResultMessagePusher.onActionResult(action, it)
            }
    }
}
