package playback.error

/**
 * A player failure that fits none of the other kinds; it only carries its cause.
 */
data class UnclassifiedPlaybackError(
    override val throwable: Throwable,
) : PlaybackError
