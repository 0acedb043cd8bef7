package action.handlers

import app.builder.DslFactory
import app.dates.MessagePusher
import app.network.isUnknownHost
import strings.Strings
import message.SnackBarBuilder

/**
 * Pushes an error snack bar. Unknown-host failures get a dedicated string,
 * other failures use the message supplied by the caller.
 */
class ErrorMessagePresenter(
    private val messagePusher: MessagePusher,
    private val strings: Strings,
    private val modelsFactory: DslFactory,
) {

    /**
     * The caller's lambda runs only for failures that are not unknown-host; a network failure
     * always shows the fixed network string.
     */
    fun showErrorMessage(throwable: Throwable, getOnInternalErrorMessage: (Strings) -> String) {
        val messageErrorRes = if (throwable.isUnknownHost()) {
            strings.networkErrorMessage()
        } else {
            getOnInternalErrorMessage(strings)
        }

        // The builder lambda sets only the text, then build produces the model that gets pushed.
        messagePusher.handle(modelsFactory.snackBar {
            showSnackBarMessage(messageErrorRes, this)
        }.build())
    }

    private fun showSnackBarMessage(
        message: String,
        snackBar: SnackBarBuilder,
    ) {
        snackBar.setText(message)
    }
}
