/*
 * Turns ExoPlayer events into changes of ExoLocalPlayback's state, notifications to its listeners,
 * and error reports to its callback. onPlayerStateChanged and onPlayerError read and write
 * playback.state while holding playback.lockState, so their updates cannot interleave with each
 * other. onLoadingChanged takes no lock. Each state change is followed by
 * notifyPlaybackStatusChanged. An error sets STATE_ERROR, which a later idle event leaves in
 * place, and a playing-ready event resets the error position that a source error may have saved.
 */
package com.talviren.player.playback

import android.media.session.PlaybackState
import com.google.android.exoplayer2.ExoPlaybackException
import com.talviren.player.playback.exception.PlaybackLocalException
import com.talviren.player.provider.utils.MediaDescriptionHelper

/**
 * Player event listener that handles state, errors and callbacks of [ExoLocalPlayback].
 */
class ExoLocalPlaybackPlayerCallbacksExoPlayerEventListenerClosure internal constructor(
    private val playback: ExoLocalPlayback
) : EmptyCallbacksExoPlayerEventListener() {

    /**
     * Only the end of loading sends a notification, and it repeats the current state unchanged.
     * The start of loading is only logged.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        playback.logger.d(ExoLocalPlayback.TAG, "ExoPlayer.onLoadingChanged - isLoading: $isLoading")
        if (!isLoading) {
            playback.notifyPlaybackStatusChanged(playback.state)
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The lock makes each check of playback.state and the write that follows it a single step
        // against onPlayerError.
        synchronized(playback.lockState) {
            playback.logger.d(
                ExoLocalPlayback.TAG,
                "ExoPlayer.onPlayerStateChanged: $playbackState - playWhenReady: $playWhenReady"
            )

            when (playbackState) {
                // STATE_IDLE
                1 -> {
                    playback.logger.d(ExoLocalPlayback.TAG, "ExoPlayer.onPlayerStateChanged : STATE_IDLE")

                    // An idle event that arrives after onPlayerError would otherwise replace
                    // STATE_ERROR with STOPPED and hide the error from listeners. Returning here
                    // also releases the lock.
                    if (playback.state == PlaybackState.STATE_ERROR) {
                        playback.logger.d(ExoLocalPlayback.TAG, "ExoPlayer.onPlayerStateChanged : Do nothing, stay in error state")
                        return
                    }

                    playback.state = PlaybackState.STATE_STOPPED
                    playback.notifyPlaybackStatusChanged(playback.state)
                }
                // STATE_BUFFERING
                2 -> {
                    playback.logger.d(ExoLocalPlayback.TAG, "ExoPlayer.onPlayerStateChanged : STATE_BUFFERING")

                    // Repeated buffering events are dropped, so listeners get one notification
                    // each time playback enters buffering.
                    if (playback.state == PlaybackState.STATE_BUFFERING) {
                        playback.logger.d(ExoLocalPlayback.TAG, "ExoPlayer.onPlayerStateChanged : Do nothing, already in buffring state")
                        return
                    }

                    playback.state = PlaybackState.STATE_BUFFERING
                    playback.notifyPlaybackStatusChanged(playback.state)
                }
                // STATE_READY
                3 -> {
                    playback.logger.d(ExoLocalPlayback.TAG, "ExoPlayer.onPlayerStateChanged : STATE_READY")

                    // With playWhenReady true the state becomes PLAYING and
                    // errorCurrentPositionInMillis goes back to -1, which discards a position
                    // saved at a source error. With false the state becomes PAUSED and any saved
                    // position is kept.
                    if (playWhenReady) {
                        playback.state = PlaybackState.STATE_PLAYING
                        playback.errorCurrentPositionInMillis = -1
                    } else {
                        playback.state = PlaybackState.STATE_PAUSED
                    }

                    playback.notifyPlaybackStatusChanged(playback.state)
                }
                // STATE_ENDED
                4 -> {
                    playback.logger.d(ExoLocalPlayback.TAG, "ExoPlayer.onPlayerStateChanged : STATE_ENDED")

                    playback.state = PlaybackState.STATE_STOPPED
                    // The position is set to the duration before the notification, so listeners
                    // see the stream at its end. onCompletion runs only after they have been
                    // notified.
                    playback.currentPositionInMillis = playback.streamDurationInMillis
                    playback.notifyPlaybackStatusChanged(playback.state)
                    playback.callback?.onCompletion()
                }
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        synchronized(playback.lockState) {
            playback.logger.w(ExoLocalPlayback.TAG, "ExoPlayer.onPlayerError - error: $error")

            // Set error state
            playback.state = PlaybackState.STATE_ERROR

            // Log all information about ExoPlaybackException
            playback.logger.w(ExoLocalPlayback.TAG, error)
            playback.logger.w(ExoLocalPlayback.TAG, "ExoPlaybackException.getMessage: ", error.message)
            playback.logger.w(ExoLocalPlayback.TAG, "ExoPlaybackException.getLocalizedMessage: ", error.localizedMessage)
            playback.logger.w(ExoLocalPlayback.TAG, "ExoPlaybackException.getCause: ")
            playback.logger.w(ExoLocalPlayback.TAG, error.cause)

            // With no callback set, an error only changes the state and writes logs.
            if (playback.callback != null) {
                var exceptionCause: Exception = error
                var type = PlaybackErrorType.UNKNOWN_ERROR
                // The message is built in steps. For example, with error.b 0, message "X" and
                // cause message "Y", it becomes "ExoPlayback error (type=0, message=X)
                // (causeMessage=Y)".
                var errorMessage = "ExoPlayback error (type=${error.b}"
                errorMessage = if (error.message != null) "$errorMessage, message=${error.message}" else errorMessage
                errorMessage += ") "

                // The value of error.b picks which exception becomes the reported cause and which
                // PlaybackErrorType is sent. Any other value keeps UNKNOWN_ERROR and keeps the
                // error itself as the cause.
                when (error.b) {
                    // TYPE_RENDERER
                    1 -> {
                        playback.logger.w(ExoLocalPlayback.TAG, "ExoPlaybackException type is TYPE_RENDERER")
                        exceptionCause = error.g()
                        playback.logger.w(ExoLocalPlayback.TAG, "ExoPlaybackException.getRendererException: ")
                        playback.logger.w(ExoLocalPlayback.TAG, error.g())
                        errorMessage += " ${exceptionCause.message}"
                        type = PlaybackErrorType.PLAYER_DATA_SOURCE_ERROR
                    }
                    // TYPE_SOURCE
                    0 -> {
                        playback.logger.w(ExoLocalPlayback.TAG, "ExoPlaybackException type is TYPE_SOURCE")
                        exceptionCause = error.h()
                        playback.logger.w(ExoLocalPlayback.TAG, error, "ExoPlaybackException.getSourceException: ")

                        // Save current stream position before source error
                        if (Playback.CheckType.isAod(MediaDescriptionHelper.extractMediaType(playback.currentMediaDescription))) {
                            playback.errorCurrentPositionInMillis = playback.currentStreamPositionInMillis
                        }

                        errorMessage += " (causeMessage=${exceptionCause.message})"
                        // The error type comes from the source cause and a connectivity check.
                        // That check reports false when the connectivity manager has no active
                        // network.
                        type = PlaybackErrorType.parseFromPlayerCauseException(
                            exceptionCause,
                            object : PlaybackErrorType.NetworkConnectedInfo {
                                override fun isConnected(): Boolean {
                                    return playback.connectivityManager.activeNetworkInfo?.isConnected ?: false
                                }
                            }
                        )
                    }
                    // TYPE_UNEXPECTED
                    2 -> {
                        playback.logger.w(ExoLocalPlayback.TAG, "ExoPlaybackException type is TYPE_UNEXPECTED")
                        exceptionCause = error.i()
                        playback.logger.w(ExoLocalPlayback.TAG, "ExoPlaybackException.getUnexpectedException: ")
                        playback.logger.w(ExoLocalPlayback.TAG, error.i())
                        errorMessage += " ${exceptionCause.message}"
                        type = PlaybackErrorType.PLAYER_UNEXPECTED_ERROR
                    }
                    else -> {
                        playback.logger.w(ExoLocalPlayback.TAG, "ExoPlaybackException type is unknown: ${error.b}")
                    }
                }

                // onError receives the chosen type and a PlaybackLocalException that wraps the
                // built message and the chosen cause.
                playback.callback!!.onError(type, PlaybackLocalException(errorMessage, exceptionCause))
            }
        }
    }
}
