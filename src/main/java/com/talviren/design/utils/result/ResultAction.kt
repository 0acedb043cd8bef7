/*
 * A fun interface, so a lambda can receive the result.
 */
package com.talviren.design.utils.result

/** Receives what another screen or app returns (null when it returns nothing usable). */
fun interface ResultAction {
    fun onResult(result: Any?)
}
