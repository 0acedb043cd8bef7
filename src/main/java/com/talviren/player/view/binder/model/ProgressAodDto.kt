package com.talviren.player.view.binder.model

import android.os.Bundle
import com.talviren.player.view.extension.millisToNumericTimeString

@PlayerItemDsl
data class ProgressAodDto internal constructor(
    /** Indicates whether or not the item is visible. Useful when item visibility has to change dynamically. */
    val visible: Boolean = true,

    /** Defines duration in millis */
    val durationInMillis: Long = 0,

    /** Defines position in millis */
    val positionInMillis: Long = 0,

    /** Defines secondary progress in millis */
    val secondaryInMillis: Long = 0,

    override val extras: Bundle?,

    ) : ProgressDto() {

    override val startLabel: String get() = positionInMillis.millisToNumericTimeString()

    /**
     * Unlike the ad item, the end label shows the total duration.
     */
    override val endLabel: String get() = durationInMillis.millisToNumericTimeString()

    override val progress: Int get() = getProgress(positionInMillis, durationInMillis)

    override val secondaryProgress: Int get() =
        getSecondaryProgress(secondaryInMillis, durationInMillis)

    override val max: Int get() = 700

    /**
     * The only item shown here that lets the user drag the bar.
     */
    override val isDraggable: Boolean get() = true

    override val isVisible: Boolean get() = visible

    /*
     * Method for calculating the progress.
     *
     * @param progressInMillis current progress in millis, must be positive.
     * @param durationInMillis total duration in millis, must be positive.
     * @return a progress normalised between 0 and 700.
     */
    private fun getProgress(progressInMillis: Long, durationInMillis: Long) =
        if (progressInMillis <= 0 || durationInMillis <= 0) {
            0
        } else {
            // No clamping: 30000 ms of 120000 gives 0.25 × 700 = 175; a position past the duration
            // gives more than 700.
            val progressInFloat =
                (progressInMillis.toFloat() / durationInMillis) * 700
            progressInFloat.toInt()
        }

    /*
     * Method for calculating the secondary progress.
     *
     * @param secondaryProgressInMillis current timer progress in millis, must be positive.
     * @param durationInMillis total duration in millis, must be positive.
     * @return a secondary progress normalised between 0 and 700.
     */
    private fun getSecondaryProgress(secondaryProgressInMillis: Long, durationInMillis: Long) =
        if (secondaryProgressInMillis <= 0 || durationInMillis <= 0) {
            0
        } else {
            // Same scale as the primary progress: 90000 ms of 120000 gives 525. A non-positive
            // value or duration gives 0.
            val secondaryProgressInFloat =
                (secondaryProgressInMillis.toFloat() / durationInMillis) * 700
            secondaryProgressInFloat.toInt()
        }

    /**
     * Builder to create [ProgressAodDto]
     */
    @PlayerItemDsl
    class Builder {
        /** @see [ProgressAodDto.visible] */
        var visible: Boolean = true
        /** @see [ProgressAodDto.durationInMillis] */
        var durationInMillis: Long = 0
        /** @see [ProgressAodDto.positionInMillis] */
        var positionInMillis: Long = 0
        /** @see [ProgressAodDto.secondaryInMillis] */
        var secondaryInMillis: Long = 0
        /**
         * @see [ProgressAodDto.extras]
         */
        var extras: Bundle? = null

        internal fun build() = ProgressAodDto(
            visible = visible,
            durationInMillis = durationInMillis,
            positionInMillis = positionInMillis,
            secondaryInMillis = secondaryInMillis,
            extras = extras,
        )
    }
}
