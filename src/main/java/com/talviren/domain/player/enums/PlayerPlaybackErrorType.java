/*
 * Classifies playback failures, grouped by inline comments into network, media and cast errors,
 * followed by ungrouped player and queue errors.
 */
package com.talviren.domain.player.enums;

public enum PlayerPlaybackErrorType {
    UNKNOWN_ERROR,
    UNEXPECTED_ERROR,

    // Network Errors
    DATA_SOURCE_ERROR,
    NETWORK_ACCESS_ERROR,

    // Media playback errors
    LOCAL_FILE_ACCESS_ERROR, // eg. File not found
    HLS_BEHIND_LIVE_WINDOW_ERROR,

    // Cast errors
    CAST_ERROR,

    /**
     * Entries from here on cover skipping, queue, metadata, time-shift and media URL failures.
     */
    CANNOT_SKIP_ERROR,
    MEDIA_NOT_FOUND_ERROR,
    LOAD_MEDIA_METADATA_TO_SESSION_FAILED,
    MUSIC_PROVIDER_INVALIDATE_FAILED_ERROR,
    MUSIC_PROVIDER_CURRENT_ITEM_NOT_FOUND_IN_QUEUE,
    LIVE_TIME_SHIFT_DELTA_INVALID_ERROR,
    MEDIA_URL_NOT_HTTPS,
    NULL_MEDIA_DESCRIPTION
}
