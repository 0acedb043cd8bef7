package com.talviren.player.playback.exception

/**
 * Generic error held for all the player related error.
 */
public open class PlaybackException : Exception {
  /**
   * Constructors mirror those of Exception; catching this type also catches the cast and local
   * subclasses.
   */
  public constructor() : super()
  public constructor(message: String) : super(message)
  public constructor(message: String, cause: Throwable) : super(message, cause)
  public constructor(cause: Throwable) : super(cause)
}
