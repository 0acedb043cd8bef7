package player

/**
 * The older app's player state, read from the player's playback state by
 * mapper.PlayerStateEntityMapper: the queue item playing ([uuid], [queueItemPosition]), the media
 * session [state], the [playbackSpeed], the position in milliseconds, the media's [duration] in
 * seconds (null while the player does not know it) and whether an ad is playing.
 */
data class PlayerStateEntity(
    val uuid: String?,
    val state: Int,
    val playbackSpeed: Float,
    val mediaCurrentPositionInMillis: Long,
    val queueItemPosition: Int,
    val duration: Long?,
    val isAdvertisement: Boolean,
)
