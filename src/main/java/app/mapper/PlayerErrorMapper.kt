/*
 * Converts PlaybackError values into the app's PlayerError model, with mapPlayerError as the only
 * public entry point. It dispatches on the error type to private helpers, most of which derive a
 * NETWORK or INTERNAL ErrorType through classifyFailure and then pick a result class. Errors tied
 * to a local file URL or a legacy file path become Migration, carrying a PlaybackException that
 * holds the media id and the path. Other errors become Download, Play, Default, Playback or Other.
 */
package app.mapper

import app.builder.Default
import app.builder.Download
import app.builder.MediaPlayerState.PlayerError
import app.builder.Migration
import app.builder.Play
import app.builder.PlaybackException
import app.player.MediaId
import network.NetworkExceptions
import playback.error.DownloadPlaybackError
import playback.error.PlaybackError
import playback.error.UnclassifiedPlaybackError
import playback.error.UpdateError

class PlayerErrorMapper {
    private fun mapRendererError(error: PlaybackError.MediaPlaybackError): PlayerError.Playback {
        val type =
            when (error) {
                is PlaybackError.MediaPlaybackError.NetworkError -> PlayerError.ErrorType.NETWORK
                is PlaybackError.MediaPlaybackError.InternalError -> PlayerError.ErrorType.INTERNAL
                // MediaPlaybackError is not sealed; other kinds count as internal.
                else -> PlayerError.ErrorType.INTERNAL
            }
        return PlayerError.Playback(type)
    }

    // Failures on local files keep the media id and file path in their cause.
    private fun mapSourceError(error: PlaybackError.DownloadError): PlayerError {
        return if (error.downloadUrl.startsWith("file://")) {
            val exceptionType = classifyFailure(error.throwable)
            Migration(
                exceptionType,
                createMediaException(
                    error.mediaId,
                    error.downloadUrl,
                    error.throwable,
                ),
            )
        } else {
            Download(classifyFailure(error.throwable))
        }
    }

    private fun mapHttpError(
        error: DownloadPlaybackError.Download,
        cause: PlayerError.ErrorType,
    ): PlayerError {
        // With no legacy file path there is nothing to attach, so this falls back to
        // Default.
        return error.legacyFilePath?.let { file ->
            Migration(
                cause,
                createMediaException(error.mediaId, file, error.throwable),
            )
        } ?: Default(cause)
    }

    /**
     * The cause type is classified once from the throwable and shared by both branches; the when
     * is exhaustive over the two DownloadPlaybackError kinds.
     */
    private fun mapDataSourceError(error: DownloadPlaybackError): PlayerError {
        val causeType = classifyFailure(error.throwable)
        return when (error) {
            is DownloadPlaybackError.Play -> Play(causeType)
            is DownloadPlaybackError.Download -> mapHttpError(error, causeType)
        }
    }

    /**
     * For a path /a.mp3 the message reads "mediaId: <id>, filePath: /a.mp3", where <id> is the
     * media id's string form, and the original throwable is kept as the cause.
     */
    private fun createMediaException(
        mediaId: MediaId,
        filePath: String,
        e: Throwable,
    ): Exception = PlaybackException("mediaId: $mediaId, filePath: $filePath", e)

    /**
     * Only throwables that NetworkExceptions.isNetworkError accepts become NETWORK; everything
     * else, whatever its kind, is INTERNAL.
     */
    private fun classifyFailure(e: Throwable): PlayerError.ErrorType {
        val isNetworkError = NetworkExceptions.isNetworkError(e)
        return if (isNetworkError) PlayerError.ErrorType.NETWORK else PlayerError.ErrorType.INTERNAL
    }

    /**
     * Branches are tested top to bottom, so an error matching several listed types takes the
     * first. Connection errors are always INTERNAL, and every type in the last group becomes Other
     * with one fixed message.
     */
    fun mapPlayerError(playerError: PlaybackError): PlayerError =
        when (playerError) {
            is DownloadPlaybackError -> mapDataSourceError(playerError)
            is PlaybackError.MediaPlaybackError -> mapRendererError(playerError)
            is PlaybackError.BasePlayerConnectionError -> PlayerError.Playback(PlayerError.ErrorType.INTERNAL)
            is PlaybackError.PlayError -> PlayerError.Playback(classifyFailure(playerError.throwable))
            is PlaybackError.DownloadError -> mapSourceError(playerError)
            is PlaybackError.HandleActionError,
            is PlaybackError.AdjustPlaybackSpeedError,
            is PlaybackError.PlaylistOperationError,
            is UnclassifiedPlaybackError,
            is UpdateError,
            is PlaybackError.RemoveDownloadError,
            is PlaybackError.PrepareError,
            -> PlayerError.Other("Handle related error - NAPC-1610")
        }
}
