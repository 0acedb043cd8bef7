/*
 * As a fun interface, it can be written as a lambda with no arguments.
 */
package lifecycle

/**
 * Called by ObserverBinder for each event it lets through.
 */
fun interface ValueObserver {
    fun onChanged()
}
