/*
 * Exception subclass that carries only a message, with no cause.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

class NavigatorException(
    message: String,
) : Exception(message)
