/*
 * Each alias only calls click, so overriding click alone changes what every alias does.
 */
package com.talviren.design.utils

/**
 * What runs when the user taps a design component. Implementers give [click]; callers may run it
 * as onClick(), perform(), execute() or as a function call.
 */
fun interface ClickAction : ButtonAction {
    fun click()

    fun onClick() = click()

    fun perform() = click()

    fun execute() = click()

    operator fun invoke() = click()
}
