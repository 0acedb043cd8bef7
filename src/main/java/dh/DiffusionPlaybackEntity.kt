/*
 * Derives the values callers read from the stored fields. Second values come from integer division
 * of the millisecond values, and several properties expose an existing field under another name.
 */
package dh

/**
 * How far a diffusion has been listened to, as the diffusion_history table keeps it. Times are in
 * milliseconds; lastUpdated is when the entry last changed.
 */
data class DiffusionPlaybackEntity(
    val id: String,
    val duration: Long,
    val playPosition: Long,
    val lastUpdated: Long,
    val isStarted: Boolean,
    val isFinished: Boolean,
) {
    /**
     * Integer division truncates, so 90,999 ms gives 90 s.
     */
    val durationSeconds: Long get() = duration / 1000

    val positionSeconds: Long get() = playPosition / 1000

    val progressPositionInMillis: Long get() = playPosition

    /** Listened to the end. */
    val isListened: Boolean get() = isFinished

    val hasBeenCompleted: Boolean get() = isFinished

    /** A diffusion counts as played once its listening has started. */
    val isPlayed: Boolean get() = isStarted
}
