package com.talviren.player.playback.exception

/**
 * Generic error held for all the cast issues error.
 */
public open class PlaybackCastException : PlaybackException {
  /**
   * All four constructors mirror the ones of PlaybackException, so a cast error can carry a
   * message, a cause, both or neither.
   */
  public constructor() : super()
  public constructor(message: String) : super(message)
  public constructor(message: String, cause: Throwable) : super(message, cause)
  public constructor(cause: Throwable) : super(cause)
}
