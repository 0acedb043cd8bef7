/*
 * A fun interface, so a lambda taking the value can implement it.
 */
package app.progress

/**
 * Runs a player UI action with the value the user gave (a seek position, a moved or added item).
 */
fun interface ActionHandler<T> {
    fun handle(input: T)
}
