package app.mapper

import app.builder.DownloadErrorState
import app.builder.ErrorWithCause
import app.builder.LegacyDownloadErrorState
import app.builder.PlayMediaErrorState
import app.builder.PlaybackException
import app.builder.PlayerState
import app.player.MediaId
import network.NetworkExceptions
import playback.error.DownloadPlaybackError
import playback.error.PlaybackError
import playback.error.UnclassifiedPlaybackError
import playback.error.UpdateError

/**
 * Turns playback errors into player states, sorting failures into NETWORK or INTERNAL kinds.
 */
class PlayerErrorMapper {
    private fun mapRendererError(error: PlaybackError.MediaPlaybackError): PlayerState.Error.Typed {
        val type =
            when (error) {
                is PlaybackError.MediaPlaybackError.NetworkError -> PlayerState.Error.Kind.NETWORK
                is PlaybackError.MediaPlaybackError.InternalError -> PlayerState.Error.Kind.INTERNAL
            }
        return PlayerState.Error.Typed(type)
    }

    // Failures on local files keep the media id and file path in their cause.
    private fun mapSourceError(error: PlaybackError.DownloadError): PlayerState.Error {
        return if (error.downloadUrl.startsWith("file://")) {
            val exceptionType = classifyFailure(error.throwable)
            ErrorWithCause(
                exceptionType,
                createMediaException(
                    error.mediaId,
                    error.downloadUrl,
                    error.throwable,
                ),
            )
        } else {
            DownloadErrorState(classifyFailure(error.throwable))
        }
    }

    private fun mapHttpError(
        error: DownloadPlaybackError.LegacyDownloadError,
        cause: PlayerState.Error.Kind,
    ): PlayerState.Error {
        // With no legacy file path there is nothing to attach, so this falls back to
        // LegacyDownloadErrorState.
        return error.legacyFilePath?.let { file ->
            ErrorWithCause(
                cause,
                createMediaException(error.mediaId, file, error.throwable),
            )
        } ?: LegacyDownloadErrorState(cause)
    }

    /**
     * The cause kind is classified once and shared by both download error branches.
     */
    private fun mapDataSourceError(error: DownloadPlaybackError): PlayerState.Error {
        val causeType = classifyFailure(error.throwable)
        return when (error) {
            is DownloadPlaybackError.PlayMediaError -> PlayMediaErrorState(causeType)
            is DownloadPlaybackError.LegacyDownloadError -> mapHttpError(error, causeType)
        }
    }

    /**
     * The message carries the media id and file path so a logged failure points to the exact file;
     * the original throwable is kept as the cause.
     */
    private fun createMediaException(
        mediaId: MediaId,
        filePath: String,
        e: Throwable,
    ): Exception = PlaybackException("mediaId: $mediaId, filePath: $filePath", e)

    /**
     * Anything NetworkExceptions does not report as a network error counts as INTERNAL.
     */
    private fun classifyFailure(e: Throwable): PlayerState.Error.Kind {
        val isNetworkError = NetworkExceptions.isNetworkError(e)
        return if (isNetworkError) PlayerState.Error.Kind.NETWORK else PlayerState.Error.Kind.INTERNAL
    }

    /**
     * Error types listed in the final branch all become Unhandled with one fixed message, so the
     * UI cannot tell them apart.
     */
    fun mapPlayerError(playerError: PlaybackError): PlayerState.Error =
        when (playerError) {
            is DownloadPlaybackError -> mapDataSourceError(playerError)
            is PlaybackError.MediaPlaybackError -> mapRendererError(playerError)
            is PlaybackError.BasePlayerConnectionError -> PlayerState.Error.Typed(PlayerState.Error.Kind.INTERNAL)
            is PlaybackError.PlayError -> PlayerState.Error.Typed(classifyFailure(playerError.throwable))
            is PlaybackError.DownloadError -> mapSourceError(playerError)
            is PlaybackError.HandleActionError,
            is PlaybackError.AdjustPlaybackSpeedError,
            is PlaybackError.PlaylistOperationError,
            is UnclassifiedPlaybackError,
            is UpdateError,
            is PlaybackError.RemoveDownloadError,
            is PlaybackError.PrepareError,
            -> PlayerState.Error.Unhandled("Handle related error - NAPC-1610")
        }
}
