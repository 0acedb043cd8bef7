package com.talviren.player.playback;

import androidx.annotation.StringRes;

import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.talviren.player.R;

import java.io.FileNotFoundException;

/**
 * Each constant pairs a numeric code with a string resource that is shown to the user. Several
 * constants share the default message.
 */
public enum PlaybackErrorType {

    /**
     * Unknown error
     */
    UNKNOWN_ERROR(9999, R.string.player_error_default),

    /**
     * Player unexpected error
     */
    PLAYER_UNEXPECTED_ERROR(1000, R.string.player_error_default),

    /**
     * Player Data source error
     */
    PLAYER_DATA_SOURCE_ERROR(1001, R.string.player_error_source),

    /**
     * Player internet error
     */
    PLAYER_NETWORK_ACCESS_ERROR(1002, R.string.player_error_network),

    /**
     * Player local file access error
     */
    PLAYER_LOCAL_FILE_ACCESS_ERROR(1003, R.string.player_error_local_file_access),

    /**
     * Player Behind live window while streaming content
     */
    PLAYER_HLS_BEHIND_LIVE_WINDOW_ERROR(1004, R.string.player_error_network),

    /**
     * Cast playback error
     */
    CAST_PLAYBACK_ERROR(2000, R.string.player_error_default),

    /**
     * Current playback (skip) got error from playback
     */
    PLAYBACK_CANNOT_SKIP_ERROR(3001, R.string.player_error_default),

    /**
     * Media not found
     */
    PLAYBACK_MEDIA_NOT_FOUND_ERROR(3002, R.string.player_error_default),

    /**
     * Failed to load metadata into {@link android.support.v4.media.session.MediaSessionCompat}
     */
    LOAD_MEDIA_METADATA_TO_SESSION_FAILED(4001, R.string.player_error_default),

    /**
     * Music provider failed to invalidate its data
     */
    MUSIC_PROVIDER_INVALIDATE_FAILED_ERROR(5000, R.string.player_error_default),

    /**
     * Music provider cannot initialize queue playback because item was not found
     */
    MUSIC_PROVIDER_CURRENT_ITEM_NOT_FOUND_IN_QUEUE(5001, R.string.player_error_default),

    /**
     * TimeshiftStartDate issues
     */
    LIVE_TIMESHIFT_DELTA_INVALID_ERROR(6000, R.string.player_error_timeshift_not_available);

    /**
     * Error code differentiating each error type
     */
    public final int errorCode;
    /**
     * This is a string resource id for the message shown to the user; several codes map to the
     * same text.
     */
    public final int errorMessageResId;

    PlaybackErrorType(int errorCode, @StringRes int errorMessageResId) {
        this.errorCode = errorCode;
        this.errorMessageResId = errorMessageResId;
    }

    /**
     * Walks the whole cause chain, so a wrapped exception still matches. Returns false for null
     * input.
     */
    private static boolean isThrowableInstanceOf(Throwable t, Class<? extends Exception> clazz) {

        while (t != null) {
            if (clazz.isInstance(t)) {
                return true;
            }
            t = t.getCause();
        }
        return false;
    }

    /**
     * Order matters: invalid response and invalid content type are subclasses of
     * HttpDataSourceException and must be tested before it. Otherwise they would be reported as
     * generic network or source errors.
     */
    public static PlaybackErrorType parseFromPlayerCauseException(Exception cause, NetworkConnectedInfo info) {
        if (cause == null) return PLAYER_UNEXPECTED_ERROR;

        if (isThrowableInstanceOf(cause, HttpDataSource.InvalidResponseCodeException.class)
                || isThrowableInstanceOf(cause, HttpDataSource.InvalidContentTypeException.class)) {
            // if there is a wrong behaviour from the source
            return PLAYER_DATA_SOURCE_ERROR;
        } else if (isThrowableInstanceOf(cause, FileNotFoundException.class)) {
            return PLAYER_LOCAL_FILE_ACCESS_ERROR;
        } else if (isThrowableInstanceOf(cause, HttpDataSource.HttpDataSourceException.class)) {
            // An HTTP failure while connected is blamed on the source. Without connectivity it is
            // reported as a network error.
            if (info.isConnected()) {
                return PLAYER_DATA_SOURCE_ERROR;
            } else {
                return PLAYER_NETWORK_ACCESS_ERROR;
            }

        } else if (isThrowableInstanceOf(cause, BehindLiveWindowException.class)) {
            if (info.isConnected()) {
                return PLAYER_HLS_BEHIND_LIVE_WINDOW_ERROR;
            } else {
                return PLAYER_NETWORK_ACCESS_ERROR;
            }
        }
        // Any other cause, such as a decoder failure, falls through to here.
        return PLAYER_UNEXPECTED_ERROR;
    }

    /**
     * Maps a stored code back to its type with a linear scan; an unknown code yields UNKNOWN_ERROR
     * rather than null. Codes are assumed unique, and the first match wins.
     */
    public static PlaybackErrorType parseFromPlayerCode(int playerErrorCode) {
        for (PlaybackErrorType t : PlaybackErrorType.values()) {
            if (t.errorCode == playerErrorCode) {
                return t;
            }
        }
        return UNKNOWN_ERROR;
    }

    /**
     * Supplies the connectivity check that parseFromPlayerCauseException uses to tell network
     * failures from source failures.
     */
    interface NetworkConnectedInfo {
        boolean isConnected();
    }
}
