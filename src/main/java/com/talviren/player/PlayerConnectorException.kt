/*
 * Declares an open playback exception for player connector failures, with constructors for each
 * message and cause combination of its parent.
 */
package com.talviren.player

import com.talviren.player.playback.exception.PlaybackException

/**
 * Exception raised by the player connector.
 */
public open class PlayerConnectorException : PlaybackException {

    public constructor() : super()
    public constructor(message: String) : super(message)
    public constructor(message: String, cause: Throwable) : super(message, cause)
    public constructor(cause: Throwable) : super(cause)
}
