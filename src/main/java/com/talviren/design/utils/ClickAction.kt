package com.talviren.design.utils

/**
 * What runs when the user taps a design component. Implementers give [click]; callers may run it
 * as onClick() or as a function call.
 */
fun interface ClickAction {
    fun click()

    fun onClick() = click()

    operator fun invoke() = click()
}
