/*
 * Defines the data-layer exception with constructors that mirror Exception. It reports a network
 * failure only when its cause is a CruiserException that flags itself as a network error.
 */
package com.talviren.echoes.core.data.exception

import com.talviren.android.cruiserapi.ws.exception.CruiserException

open class DataException : Exception {

    // Constructors

    constructor()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)

    // Methods

    fun isNetworkError(): Boolean {
        // The cause is copied to a local so the is-check can smart cast it; any other cause, or
        // none, gives false.
        val cause = this.cause
        if (cause is CruiserException) {
            if (cause.isNetworkError()) {
                return true
            }
        }
        return false
    }
}
