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
)
