package com.talviren.radio.talviren.android.screen.common.data.dto

/**
 * An indicator for live or AOD media for the progress circle.
 *
 * [AOD] is the default.
 */
enum class ProgressCircleMediaType {
    /**
     * ProgressCircleScreenDto defaults to AOD when no type is given.
     */
    LIVE,
    AOD,
}
