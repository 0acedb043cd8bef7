/*
 * Builds a SnackBar message with required text, an optional action button and a close-button flag
 * that defaults to off.
 */
package message

import app.builder.Button2
import fr.talviren.domain.models.Message

class SnackBarBuilder {

    private var text: String? = null
    private var action: Button2? = null
    private var dismissible: Boolean = false

    /**
     * Throws IllegalArgumentException if setText was never called.
     */
    fun build(): Message.SnackBar {
        return Message.SnackBar(
            text = requireNotNull(text) { "Message SnackBar text must not be null" },
            button = action,
            hasCloseButton = dismissible
        )
    }

    fun mapAction(value: Any?, transform: (Any?) -> Button2) {
        // A null value clears the action without calling transform.
        action = value?.let { transform(it) }
    }

    fun setDismissible(dismissible: Boolean) {
        this.dismissible = dismissible
    }

    fun setText(value: String) {
        this.text = value
    }
}
