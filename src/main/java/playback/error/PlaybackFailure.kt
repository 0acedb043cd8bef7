package playback.error

/**
 * Common supertype of the player's failures; PlaybackError is its only kind.
 */
interface PlaybackFailure
