package com.talviren.player.playback.device

/**
 * An exception type for exceptions thrown by [Player].
 */
open class PlayerException : Exception {
    /**
     * A message is always required; use the second form to keep the underlying cause.
     */
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
