/*
 * Adds a dispatch to a list of listeners that branches, for each listener, on which AuthEvent
 * subtype was sent.
 */
package account

fun List<Any?>.dispatchAll(callback: AuthEvent) {
    for (listener in this) {
        when (callback) {
            is AuthEvent.AuthResult -> throw NullPointerException()
            is AuthEvent.TrackSelected -> throw NullPointerException()
            is AuthEvent.UserEvent -> throw NullPointerException()
        }
    }
}
