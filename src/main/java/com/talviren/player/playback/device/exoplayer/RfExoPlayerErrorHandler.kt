/*
 * Decides, for each ExoPlayer playback failure, whether to retry through a caller-supplied
 * callback or to report the error, and builds a text log of every failed attempt. handle
 * classifies the error and picks a retry path from the HLS flag and the media type. It appends to
 * the shared message and schedules a raise job, and each later error cancels that job and
 * schedules a new one. State lives in this singleton, so all callers share one retry count and one
 * message until resetRetryData clears them after a raise.
 */
package com.talviren.player.playback.device.exoplayer

import com.google.android.exoplayer2.PlaybackException
import com.talviren.player.coroutine.PlayerCoroutineScope
import com.talviren.player.playback.PlayerErrorType
import com.talviren.player.playback.asMediaTypeLabel
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isLive
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Once retryCount reaches this value, no more retries start and the error is raised without
 * waiting.
 */
private const val MAX_RETRY_COUNT = 3
/**
 * Milliseconds the raise job waits while retries remain, so a retry that fails again can cancel it
 * first.
 */
private const val MAX_DELAY_BEFORE_RAISING_ERROR = 10000L

object RfExoPlayerErrorHandler {
    /**
     * Counts started retries. It is read before being incremented, so the logged counts start at
     * one.
     */
    private var retryCount = 0
    /**
     * Null between error sequences, and the append helpers add nothing while it is null.
     */
    private var errorMessage: StringBuilder? = null
    /**
     * Supplies the cause given to the raised exception.
     */
    private var firstError: PlaybackException? = null
    private var raiseErrorJob: Job? = null

    /**
     * The retry prefix shows retryCount + 1 because handle increments the count only after this
     * call. Without newLine the closing parenthesis is left for the caller to write.
     */
    internal fun buildErrorMessageExceptionPart(
        e: PlaybackException,
        retryType: PlayerRetryType?,
        newLine: Boolean
    ) {
        if (retryType != null) errorMessage?.append("(isTriedAgain=$retryType, retryCount=${retryCount + 1}, ")
        errorMessage?.append("code=${e.errorCode}, name=${e.errorCodeName}")
        if (newLine) errorMessage?.append(")\n")
    }

    /**
     * Replaces any earlier message with a fresh header and records e as the first error.
     */
    internal fun buildErrorMessageStart(
        mediaUri: String?,
        mediaType: Int,
        errorType: PlayerErrorType,
        e: PlaybackException,
        retryType: PlayerRetryType?
    ) {
        errorMessage = StringBuilder("ExoPlayback error (")
            .append("media_uri=$mediaUri, media_type=${mediaType.asMediaTypeLabel()})\n")
        buildErrorMessageExceptionPart(e, retryType, false)
        errorMessage?.append(", message=${e.message})")?.append("\n cause Exception : ${e.cause?.message}")
        // Only the listed broad error types get a full stack trace in the message.
        if (errorType in ERROR_TYPE_WITH_STACKTRACE) {
            errorMessage?.append("\n stacktrace : ${e.stackTraceToString()}")
        }
        firstError = e
    }

    private fun getErrorType(e: PlaybackException) = when (e.errorCode) {
        PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> PlayerErrorType.HLS_BEHIND_LIVE_WINDOW_ERROR
        PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> PlayerErrorType.LOCAL_FILE_ACCESS_ERROR
        PlaybackException.ERROR_CODE_UNSPECIFIED -> PlayerErrorType.UNEXPECTED_ERROR
        else -> PlayerErrorType.parseFromPlayerCauseException(e)
    }

    /**
     * Leaves raiseErrorJob untouched, so a pending raise is not cancelled here.
     */
    internal fun resetRetryData() {
        retryCount = 0
        errorMessage = null
        firstError = null
    }

    internal fun handle(
        mediaUri: String?,
        mediaType: Int,
        error: PlaybackException,
        isHls: Boolean,
        coroutineScope: PlayerCoroutineScope,
        onRetryHls: suspend () -> Unit,
        onBehindLiveWindow: suspend () -> Unit,
        onRetryAod: suspend () -> Unit,
        onRetryIceCast: suspend () -> Unit,
        onRaiseError: suspend (PlayerErrorType, Exception) -> Unit,
    ) {
        val errorType = getErrorType(error)
        var retryType: PlayerRetryType? = null

        // All state changes happen inside this coroutine, after handle has returned.
        coroutineScope.launchOnMain {
            if (errorType == PlayerErrorType.MEDIA_URL_NOT_HTTPS) {
                buildErrorMessageStart(mediaUri, mediaType, errorType, error, retryType)
                // Setting the count to the limit skips the retry and makes the raise immediate.
                // Because the count is now nonzero, the exception part is also appended further
                // below.
                retryCount = MAX_RETRY_COUNT
            }
            if (errorType == PlayerErrorType.HLS_BEHIND_LIVE_WINDOW_ERROR) {
                buildErrorMessageStart(mediaUri, mediaType, errorType, error, retryType)
                retryCount = MAX_RETRY_COUNT
                onBehindLiveWindow()
            }
            if (retryCount < MAX_RETRY_COUNT) {
                when {
                    // An AOD type that is not HLS comes first, then HLS of any type, then live.
                    // Any other type leaves retryType null, so the count does not grow.
                    !isHls && mediaType.isAod() -> {
                        onRetryAod()
                        retryType = PlayerRetryType.AOD
                    }
                    isHls -> {
                        onRetryHls()
                        retryType = PlayerRetryType.HLS
                    }
                    mediaType.isLive() -> {
                        onRetryIceCast()
                        retryType = PlayerRetryType.ICECAST
                    }
                }
            }
            // A count of 0 marks the first error of a sequence.
            if (retryCount == 0) {
                buildErrorMessageStart(mediaUri, mediaType, errorType, error, retryType)
            } else {
                buildErrorMessageExceptionPart(error, retryType, true)
            }
            retryType?.run { retryCount++ }
            // Only the newest error's raise job is allowed to run.
            raiseErrorJob?.cancel()
            raiseErrorJob = coroutineScope.launchOnMain {
                // Example: the third error starts a retry at count 2. The count becomes 3, and the
                // error is raised with no delay.
                if (retryCount < MAX_RETRY_COUNT) {
                    delay(MAX_DELAY_BEFORE_RAISING_ERROR)
                }
                // Build the exception.
                val exception = firstError?.cause?.let {
                    RfExoPlayerException(errorMessage.toString(), it)
                } ?: RfExoPlayerException(errorMessage.toString())

                onRaiseError(
                    errorType,
                    exception
                )
                // Clears the state so the next error starts a new message at count 0.
                resetRetryData()
            }
        }
    }

    /**
     * Used only for the log prefix and to decide whether the count grows.
     */
    enum class PlayerRetryType { HLS, AOD, ICECAST }

    private val ERROR_TYPE_WITH_STACKTRACE = arrayOf(
        PlayerErrorType.UNKNOWN_ERROR,
        PlayerErrorType.UNEXPECTED_ERROR,
        PlayerErrorType.NETWORK_ACCESS_ERROR,
        PlayerErrorType.DATA_SOURCE_ERROR,
    )
}
