/*
 * Player state is sealed: idle, playback with content id, pause flag and status, or a PlayerError.
 * Default, Download, Migration and Play in this package also implement PlayerError, so a when over
 * it must cover them too.
 */
package app.builder

sealed interface MediaPlayerState {
    data object Idle : MediaPlayerState
    data class Playback(
        val contentId: String,
        val isPausable: Boolean,
        val playbackState: PlaybackStatus,
    ) : MediaPlayerState

    sealed interface PlayerError : MediaPlayerState {
        val errorType: ErrorType

        enum class ErrorType { NETWORK, INTERNAL, OTHER }

        data class Other(val message: String) : PlayerError {
            /**
             * Fixed value, so Other never reports NETWORK or INTERNAL.
             */
            override val errorType: ErrorType = ErrorType.OTHER
        }

        data class Playback(override val errorType: ErrorType) : PlayerError
    }


    enum class PlaybackStatus {
        Playing,
        Paused,
        Stopped,
        Buffering
    }
}
