/*
 * Exception carrying the handler's accumulated error text and, when present, the first error's
 * cause.
 */
package com.talviren.player.playback.device.exoplayer

import com.talviren.player.playback.device.PlayerException

open class RfExoPlayerException : PlayerException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
