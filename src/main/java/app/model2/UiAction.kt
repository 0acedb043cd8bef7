/*
 * A labeled, clickable action whose click is routed to its dispatcher, with the action itself as
 * the argument.
 */
package app.model2

import app.ui.model.Labeled

/**
 * A UI action run through its [handler]; its accessibility text is the label.
 */
interface UiAction : Labeled {
    val handler: ActionDispatcher

    val accessibility: String

    // Labeled is a Java interface, so its label is served through the getter.
    override fun getLabel(): String = accessibility

    override fun onClick() {
        handler.dispatch(this)
    }
}
