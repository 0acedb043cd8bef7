/*
 * Open PlayerException subclass whose two constructors forward a message, and optionally a cause,
 * to the parent.
 */
package com.talviren.player.playback.device.cast

import com.talviren.player.playback.device.PlayerException

open class CastPlayerException : PlayerException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
