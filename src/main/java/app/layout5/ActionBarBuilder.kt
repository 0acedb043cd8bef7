/*
 * Builds an ActionBar once setButtons has stored a non-empty button list; build throws if
 * setButtons never ran.
 */
package app.layout5

import app.builder.ActionBar
import app.builder.Button

/**
 * [ActionBar] builder
 */
internal class ActionBarBuilder {
    private var buttons: List<Button>? = null

    fun build(): ActionBar {
        return ActionBar(
            requireNotNull(buttons) { "ActionBarBuilder buttons must not be null" }
        )
    }

    fun <T> setButtons(value: T, transform: (T) -> List<Button>) {
        buttons =
            transform.invoke(value).run {
                // An empty list throws before the assignment, so any earlier list is kept.
                if (isEmpty()) throw IllegalStateException("ActionBarBuilder buttons must not be empty")
                this
            }
    }
}
