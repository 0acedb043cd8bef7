/*
 * Maps player failures to numeric error codes and string resources, and carries them in a message
 * wrapped in brackets. parseFromPlayerCauseException classifies a playback failure from the
 * exception and its direct cause. byErrorCode turns a stored code back into a type, and
 * PlaybackStateCompat.parsePlaybackErrorType relies on it. getErrorMessage builds the bracketed
 * text and extractErrorMessage strips the brackets again, so a message meant for extraction must
 * come from getErrorMessage.
 */
package com.talviren.player.playback

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.talviren.player.R
import com.talviren.player.utils.NetworkMonitor
import java.io.FileNotFoundException

/**
 * Every code is distinct, so byErrorCode finds at most one entry; several types share the same
 * message resource.
 */
enum class PlayerErrorType(val errorCode: Int, @StringRes val errorMessageResId: Int) {
    UNKNOWN_ERROR(9999, R.string.player_error_default),
    UNEXPECTED_ERROR(1000, R.string.player_error_default),
    DATA_SOURCE_ERROR(1001, R.string.player_error_source),
    NETWORK_ACCESS_ERROR(1002, R.string.player_error_network),
    LOCAL_FILE_ACCESS_ERROR(1003, R.string.player_error_local_file_access),
    HLS_BEHIND_LIVE_WINDOW_ERROR(1004, R.string.player_error_network),
    CAST_ERROR(2000, R.string.player_error_default),
    CANNOT_SKIP_ERROR(3001, R.string.player_error_default),
    MEDIA_NOT_FOUND_ERROR(3002, R.string.player_error_default),
    LOAD_MEDIA_METADATA_TO_SESSION_FAILED(4001, R.string.player_error_default),
    MUSIC_PROVIDER_INVALIDATE_FAILED_ERROR(5000, R.string.player_error_default),
    MUSIC_PROVIDER_CURRENT_ITEM_NOT_FOUND_IN_QUEUE(5001, R.string.player_error_default),
    LIVE_TIME_SHIFT_DELTA_INVALID_ERROR(
        6000,
        R.string.player_error_timeshift_not_available
    ),
    MEDIA_URL_NOT_HTTPS(7000, R.string.player_error_source_security),
    NULL_MEDIA_DESCRIPTION(7001, R.string.player_error_default);

    companion object {
        private const val PLAYER_ERROR_TYPE_MESSAGE_START = "["
        private const val PLAYER_ERROR_TYPE_MESSAGE_END = "]"

        /**
         * Scans all entries in turn, and any code with no matching entry yields UNKNOWN_ERROR.
         */
        fun byErrorCode(code: Int): PlayerErrorType {
            return values().find { it.errorCode == code } ?: UNKNOWN_ERROR
        }

        /**
         * Returns the text between the first '[' and the first ']'. Without '[', indexOf gives -1,
         * so the text starts at index 0; without ']', or with ']' before '[', subSequence throws.
         */
        fun extractErrorMessage(placeholderMessage: String): String {
            return placeholderMessage.subSequence(
                placeholderMessage.indexOf(PLAYER_ERROR_TYPE_MESSAGE_START) + 1,
                placeholderMessage.indexOf(PLAYER_ERROR_TYPE_MESSAGE_END)
            ).toString()
        }

        /**
         * Passes the error code as a format argument, so a resource string with a placeholder
         * shows the number inside the brackets.
         */
        fun getErrorMessage(context: Context, playerErrorType: PlayerErrorType): String {
            return PLAYER_ERROR_TYPE_MESSAGE_START.plus(
                context.getString(
                    playerErrorType.errorMessageResId,
                    playerErrorType.errorCode
                )
            ).plus(PLAYER_ERROR_TYPE_MESSAGE_END)
        }

        fun isError(code: Int, target: PlayerErrorType): Boolean {
            return byErrorCode(code) == target
        }

        /**
         * when takes the first matching branch, and the cleartext, response-code and content-type
         * exceptions are subclasses of HttpDataSourceException, so they must stay above that
         * branch. Null means the throwable is not recognised.
         */
        private fun byThrowable(throwable: Throwable): PlayerErrorType? {
            return when (throwable) {
                // Checked before the other data source exceptions
                is HttpDataSource.CleartextNotPermittedException -> MEDIA_URL_NOT_HTTPS

                // Invalid response code or invalid content type
                is HttpDataSource.InvalidResponseCodeException,
                is HttpDataSource.InvalidContentTypeException -> DATA_SOURCE_ERROR

                is FileNotFoundException -> LOCAL_FILE_ACCESS_ERROR

                // Only treated as a network error when the device is not connected.
                is HttpDataSource.HttpDataSourceException -> {
                    if (NetworkMonitor.isConnected()) DATA_SOURCE_ERROR else NETWORK_ACCESS_ERROR
                }
                is BehindLiveWindowException -> {
                    // Connectivity is read when the error is classified, not when the failure
                    // happened.
                    if (NetworkMonitor.isConnected()) HLS_BEHIND_LIVE_WINDOW_ERROR else NETWORK_ACCESS_ERROR
                }
                else -> null
            }
        }

        fun parseFromPlayerCauseException(cause: Exception?): PlayerErrorType {
            if (cause == null) {
                return UNEXPECTED_ERROR
            }

            // Tries the exception first and then only its direct cause; a match deeper in the
            // chain, or no match at all, falls back to UNEXPECTED_ERROR.
            return byThrowable(cause) ?: cause.cause?.let { byThrowable(it) } ?: UNEXPECTED_ERROR
        }
    }
}
