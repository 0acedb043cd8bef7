/*
 * Defines a sealed family of playback failures, each a data class that holds the causing Throwable
 * plus context from the failed operation, such as a media id, playlist, player action or download
 * URL. The nested MediaPlaybackError and PlaylistOperationError interfaces group related cases, so
 * a caller can match a whole group in one branch. Every case is also a PlaybackFailure.
 */
package playback.error

import app.player.MediaId
import app.player.Playlist
import app.player.PlayerAction

sealed interface PlaybackError : PlaybackFailure {

    val throwable: Throwable

    data class HandleActionError(
        override val throwable: Throwable,
        val mediaId: MediaId?,
        val playbackAction: PlayerAction,
    ) : PlaybackError

    data class PlayError(
        val playlist: Playlist,
        override val throwable: Throwable,
    ) : PlaybackError

    /**
     * This group is not sealed, so a when over MediaPlaybackError alone needs an else branch; both
     * of its cases allow a null media id.
     */
    interface MediaPlaybackError : PlaybackError {

        data class NetworkError(
            val mediaId: MediaId?,
            override val throwable: Throwable,
        ) : MediaPlaybackError

        data class InternalError(
            val mediaId: MediaId?,
            override val throwable: Throwable,
        ) : MediaPlaybackError
    }

    data class AdjustPlaybackSpeedError(override val throwable: Throwable) : PlaybackError
    data class PrepareError(override val throwable: Throwable) : PlaybackError

    data class BasePlayerConnectionError(override val throwable: Throwable) : PlaybackError
    data class DownloadError(val mediaId: MediaId, val downloadUrl: String, override val throwable: Throwable) : PlaybackError
    data class RemoveDownloadError(val mediaId: MediaId, override val throwable: Throwable) : PlaybackError

    interface PlaylistOperationError : PlaybackError {

        data class ObserveError(override val throwable: Throwable) : PlaylistOperationError
        data class GetError(override val throwable: Throwable) : PlaylistOperationError
        /**
         * The playlist add and remove cases hold the media id as a plain String rather than a
         * MediaId.
         */
        data class AddError(val mediaId: String, override val throwable: Throwable) : PlaylistOperationError
        data class RemoveError(val mediaId: String, override val throwable: Throwable) : PlaylistOperationError
    }
}
