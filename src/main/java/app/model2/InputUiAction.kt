/*
 * Turns an item handler callback into a call on ActionDispatcher, passing the action itself along
 * with the received item.
 */
package app.model2

import app.ui.model.ItemHandler

/**
 * A UI action fed a value of type [T]; the value goes to the [handler] with the action. Sealed, so
 * the dispatcher handles every kind.
 */
sealed interface InputUiAction<T> : ItemHandler {
    val handler: ActionDispatcher

    override fun handle(item: Any?) {
        handler.handleInput(this, item)
    }
}
