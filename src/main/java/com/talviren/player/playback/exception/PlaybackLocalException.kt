package com.talviren.player.playback.exception

/**
 * Generic error held for all the local playback (Exoplayer) issues error.
 */
public open class PlaybackLocalException : PlaybackException {
  /**
   * Constructors mirror PlaybackException, so callers can tell local playback failures apart from
   * cast ones by type.
   */
  public constructor() : super()
  public constructor(message: String) : super(message)
  public constructor(message: String, cause: Throwable) : super(message, cause)
  public constructor(cause: Throwable) : super(cause)
}
