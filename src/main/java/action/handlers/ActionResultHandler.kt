/*
 * Turns the outcome of domain actions into user messages. onActionResult routes one action's
 * Result: on success, queue and follow additions and account deletion push a snackbar; on failure,
 * download, list-edit and account-deletion errors go to the error presenter, which gets the
 * throwable and a selector for its title or message. onActionsResult handles a batch and reacts
 * only when it holds at least one download action. Every snackbar is built through the DSL factory
 * and handed to the message pusher.
 */
package action.handlers

import app.builder.ActionKind
import app.builder.ContentListType
import app.builder.DslFactory
import app.dates.MessagePusher
import strings.Strings
import fr.talviren.domain.models.Action
import message.SnackBarBuilder

/**
 * Pushes user messages for the results of domain actions.
 */
class ActionResultHandler(
    private val modelsFactory: DslFactory,
    private val strings: Strings,
    private val messagePusher: MessagePusher,
    private val actionErrorHandler: ErrorMessagePresenter,
) {
    fun onActionResult(action: Action, result: Result<*>) {
        handleResult(action, result)
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.EditContentList -> showQueueMessage(action)
            is Action.DeleteAccount -> notifyDeleteAccountError()
            else -> Unit
        }
    }

    fun onActionsResult(items: Set<Action>, result: Result<*>) {
        checkDownloadFailure(items, result)
    }

    /**
     * Success and failure are tested separately, but a Result is exactly one of the two, so only
     * one branch runs per call.
     */
    private fun handleResult(action: Action, result: Result<*>): Result<*> {
        if (result.isSuccess) {
            handleAction(action)
        }
        result.exceptionOrNull()?.let {
            reportError(action, it)
        }
        return result
    }

    private fun reportError(action: Action, it: Throwable) {
        when (action) {
            is Action.Download -> actionErrorHandler.showErrorMessage(it) { it.errorTitle() }
            is Action.EditContentList -> actionErrorHandler.showErrorMessage(it) { it.errorMessage() }
            is Action.DeleteAccount -> actionErrorHandler.showErrorMessage(it) { it.errorMessage() }
            else -> {}
        }
    }

    private fun checkDownloadFailure(
        items: Set<Action>,
        result: Result<*>
    ) {
        // The filter only tests for presence: a set with one Download and two other actions still
        // gives a single snackbar, not one per action.
        val downloadActions = items.filter { it is Action.Download }
        if (downloadActions.isNotEmpty()) {
            if (result.exceptionOrNull() == null) {
                showSnackBar(strings.downloadFailureMessage())
            } else {
                // Only the branch with an exception marks the snackbar dismissible.
                showSnackBar(strings.downloadErrorMessage(), true)
            }
        }
    }

    private fun notifyDeleteAccountError() {
        showSnackBar(strings.deleteAccountErrorMessage())
    }

    /**
     * Removals from either list and any other list type give null, so no snackbar is shown.
     */
    private fun showQueueMessage(it: Action.EditContentList) {
        val message = when (it.contentListType) {
            ContentListType.Queue -> when (it.actionType) {
                ActionKind.Add -> strings.queueAddedMessage()
                ActionKind.Remove -> null
            }

            ContentListType.Follow -> when (it.actionType) {
                ActionKind.Add -> strings.followedMessage(null)
                ActionKind.Remove -> null
            }

            else -> null
        }

        message?.let { text ->
            showSnackBar(text)
        }
    }

    private fun showSnackBar(text: String, dismissible: Boolean = false) {
        // The builder lambda runs with the SnackBarBuilder as its receiver, passed on as this so
        // that text and the dismissible flag are set before build.
        messagePusher.handle(
            modelsFactory.snackBar { buildSnackBar(text, dismissible, this) }.build()
        )
    }

    private fun buildSnackBar(
        text: String,
        dismissible: Boolean,
        it: SnackBarBuilder,
    ) {
        it.setText(text)
        it.setDismissible(dismissible)
    }
}
