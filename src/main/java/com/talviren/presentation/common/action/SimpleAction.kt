/*
 * Turns a click into eventHandler.handle(event), passed through this instance's Throttle unless
 * useThrottle is false.
 */
package com.talviren.presentation.common.action

import com.talviren.design.utils.ClickAction
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.screen.base.navigator.Throttle

data class SimpleAction(
    val eventHandler: UiEventHandler<Any?>,
    val event: Any?,
    private val useThrottle: Boolean = true,
) : ClickAction {
    /**
     * Declared in the body, so equals and hashCode ignore it and each copy gets its own Throttle.
     */
    private val throttle = Throttle()

    override fun click() {
        if (useThrottle) {
            throttle.execute { eventHandler.handle(event) }
        } else {
            eventHandler.handle(event)
        }
    }
}
