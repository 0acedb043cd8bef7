package com.talviren.player.view.binder.model

import android.os.Bundle
import com.talviren.player.view.extension.fromSecondsToMillis
import com.talviren.player.view.extension.secToHourMinStringOrEmpty

@PlayerItemDsl
data class ProgressLiveDto internal constructor(
    /** Indicates whether or not the item is visible. Useful when item visibility has to change dynamically. */
    val visible: Boolean = true,

    /** Defines starting time of live diffusion in seconds. */
    val startTimeInSec: Long,

    /** Defines end time of live diffusion in seconds. */
    val endTimeInSec: Long,

    /** Defines delta time of localDate-serverDate in seconds. */
    val serverDeltaTimeInSec: Long = 0,

    override val extras: Bundle?,

) : ProgressDto() {

    override val startLabel: String get() = startTimeInSec.secToHourMinStringOrEmpty()

    override val endLabel: String get() = endTimeInSec.secToHourMinStringOrEmpty()

    override val progress: Int get() =
        getProgress(startTimeInSec, endTimeInSec, serverDeltaTimeInSec).trimProgress()

    /**
     * A live item never has a secondary progress.
     */
    override val secondaryProgress: Int get() = 0

    override val max: Int get() = 700

    override val isDraggable: Boolean get() = false

    override val isVisible: Boolean get() = visible

    /**
     * Method for calculating the progress.
     * Start and end time of live diffusion are keys to calculate the progress.
     *
     * @param startTimeInSec start time of live diffusion in seconds.
     * @param endTimeInSec end time of live diffusion in seconds.
     * @param serverDeltaTimeInSec delta time of localDate-serverDate in seconds.
     * @return a progress as an Int, scaled to 700.
     */
    private fun getProgress(
        startTimeInSec: Long,
        endTimeInSec: Long,
        serverDeltaTimeInSec: Long,
    ): Int {
        // Negative when the end time is earlier than the start time.
        val totalDuration = endTimeInSec - startTimeInSec

        // Progress depends on the wall clock at call time, so repeated calls give growing values.
        // Example with delta 0, start 1000 s, end 4600 s, now 2800 s: (2800 − 1000) / 3600 × 700 =
        // 350. Only a zero duration is guarded, so an end before the start gives a negative
        // divisor.
        return if (startTimeInSec <= 0 || endTimeInSec <= 0 || totalDuration == 0L) 0
        else
            ((((System.currentTimeMillis() + (serverDeltaTimeInSec - startTimeInSec).fromSecondsToMillis())
                .toFloat() / (totalDuration.fromSecondsToMillis())) * 700)).toInt()
    }

    /**
     * Builder to create [ProgressLiveDto]
     */
    @PlayerItemDsl
    class Builder {
        /** @see [ProgressLiveDto.visible] */
        var visible: Boolean = true

        /** @see [ProgressLiveDto.startTimeInSec] */
        var startTimeInSec: Long = 0
        /** @see [ProgressLiveDto.endTimeInSec] */
        var endTimeInSec: Long = 0
        /** @see [ProgressLiveDto.serverDeltaTimeInSec] */
        var deltaTimeInSec: Long = 0
        /**
         * @see [ProgressLiveDto.extras]
         */
        var extras: Bundle? = null

        /**
         * The builder's deltaTimeInSec becomes serverDeltaTimeInSec. Start and end default to 0,
         * which makes progress 0.
         */
        internal fun build() = ProgressLiveDto(
            visible = visible,
            startTimeInSec = startTimeInSec,
            endTimeInSec = endTimeInSec,
            serverDeltaTimeInSec = deltaTimeInSec,
            extras = extras,
        )
    }
}
