/*
 * Describes a draggable seek bar for a live timeshift window given in seconds, recomputing its
 * values on each read. Progress and secondary progress share one scaling helper: the first is fed
 * the playback position, the second the device clock, and both are passed through trimProgress.
 */
package com.talviren.player.view.binder.model

import android.os.Bundle
import com.talviren.player.view.extension.fromSecondsToMillis
import com.talviren.player.view.extension.secToHourMinStringOrEmpty

data class ProgressLiveTimeshiftableDto(
    val visible: Boolean = true,
    val currentTimeInMillis: Long,
    val firstTimeInSec: Long,
    val endTimeInSec: Long,
    override val extras: Bundle?,
) : ProgressDto() {

    override val isVisible: Boolean
        get() = visible
    override val isDraggable: Boolean
        get() = true

    override val startLabel: String
        get() = firstTimeInSec.secToHourMinStringOrEmpty()

    override val endLabel: String
        get() = endTimeInSec.secToHourMinStringOrEmpty()

    /**
     * Position of [currentTimeInMillis] within the timeshift window, trimmed by [trimProgress]
     */
    override val progress: Int
        get() = getProgress(
            firstTimeInSec,
            endTimeInSec,
            currentTimeInMillis,
        ).trimProgress()

    /**
     * Reads the device clock, so this value changes between reads even when nothing else changes.
     */
    override val secondaryProgress: Int
        get() = getProgress(
            firstTimeInSec,
            endTimeInSec,
            System.currentTimeMillis(),
        ).trimProgress()

    /**
     * Fixed resolution of the progress bar
     */
    override val max: Int
        get() = 700

    /**
     * Maps the offset from the window start onto max. For example, a 1000–1700 s window at
     * 1,350,000 ms gives 700 * 350000 / 700000 = 350. Non-positive inputs or an empty window give
     * 0.
     */
    private fun getProgress(firstSec: Long, endSec: Long, currentMillis: Long): Int {
        val duration = endSec - firstSec
        return if (firstSec > 0L &&
            endSec > 0L &&
            firstSec != endSec &&
            currentMillis > 0L &&
            duration.fromSecondsToMillis() > 0L
        ) {
            (max * ((currentMillis - firstSec.fromSecondsToMillis()) / duration.fromSecondsToMillis().toFloat())).toInt()
        } else 0
    }

    /**
     * startTimeInSec fills firstTimeInSec. If the times are left at 0, both progress values come
     * out 0.
     */
    class Builder {
        var visible: Boolean = true
        var currentTimeInMillis: Long = 0L
        var startTimeInSec: Long = 0L
        var endTimeInSec: Long = 0L
        var extras: Bundle? = null
        internal fun build() = ProgressLiveTimeshiftableDto(
            visible,
            currentTimeInMillis,
            startTimeInSec,
            endTimeInSec,
            extras,
        )
    }
}
