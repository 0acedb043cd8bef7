/*
 * execute takes no argument; ActionHandler carries a value instead.
 */
package app.progress

/**
 * An action a player UI element runs when the user acts on it.
 */
interface UiAction {
    fun execute()
}
