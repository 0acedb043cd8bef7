package com.talviren.player.view.binder.model

import android.os.Bundle
import com.talviren.player.view.extension.millisToNumericTimeString

@PlayerItemDsl
data class ProgressAdDto internal constructor(
    /** Indicates whether or not the item is visible. Useful when item visibility has to change dynamically. */
    val visible: Boolean = true,

    /** Defines duration in millis */
    val durationInMillis: Long = 0,

    /** Defines position in millis */
    val positionInMillis: Long = 0,

    /** Defines if the skip-button is visible */
    val skipButtonVisible: Boolean = false,

    /** Defines if the prefix before the timer is visible */
    val adEndTimePrefixVisible: Boolean = false,

    /** Defines if the custom-action button is enable. */
    val customActionEnable: Boolean = false,

    /** Defines ad time left before you can skip the ad */
    val adTimeLeftBeforeSkip: Long = 0,

    override val extras: Bundle?,

    ) : ProgressDto() {

    override val startLabel: String get() = positionInMillis.millisToNumericTimeString()

    /**
     * Shows the time left before the ad can be skipped, not the ad duration; the label is empty
     * once that time is exactly 0.
     */
    override val endLabel: String get() =
        if (adTimeLeftBeforeSkip == 0L) "" else adTimeLeftBeforeSkip.millisToNumericTimeString()

    override val progress: Int get() = getProgress(positionInMillis, durationInMillis)

    override val isAdTimeEndPrefixVisible: Boolean get() = adEndTimePrefixVisible

    /**
     * Backed by the skip-button visibility flag.
     */
    override val isSkipButtonEnable: Boolean get() = skipButtonVisible

    override val isCustomActionEnable: Boolean get() = customActionEnable

    /**
     * Equal to getMax, so the secondary track is always drawn full.
     */
    override val secondaryProgress: Int get() = 700

    override val max: Int get() = 700

    /**
     * Ad progress can never be dragged by the user.
     */
    override val isDraggable: Boolean get() = false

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
            // A non-positive position or duration gives 0, which also avoids dividing by zero.
            0
        } else {
            // No clamping: position 15000 of duration 60000 gives 0.25 × 700 = 175, but position
            // 70000 of 60000 gives 816, past the max. toInt truncates the fraction.
            val progressInFloat = (progressInMillis.toFloat() / durationInMillis) * 700
            progressInFloat.toInt()
        }

    /**
     * Builder to create [ProgressAdDto]
     */
    @PlayerItemDsl
    class Builder {
        /** @see [ProgressAdDto.visible] */
        var visible: Boolean = true

        /** @see [ProgressAdDto.durationInMillis] */
        var durationInMillis: Long = 0
        /** @see [ProgressAdDto.positionInMillis] */
        var positionInMillis: Long = 0
        /** @see [ProgressAdDto.skipButtonVisible] */
        var skipButtonVisible: Boolean = false
        /** @see [ProgressAdDto.adEndTimePrefixVisible] */
        var adEndTimePrefixVisible: Boolean = false
        /** @see [ProgressAdDto.customActionEnable] */
        var customActionEnable: Boolean = false
        /** @see [ProgressAdDto.adTimeLeftBeforeSkip] */
        var adTimeLeftBeforeSkip: Long = 0

        /**
         * @see [ProgressAdDto.extras]
         */
        var extras: Bundle? = null

        /**
         * Copies every builder field; extras stays null unless set.
         */
        internal fun build() = ProgressAdDto(
            visible = visible,
            durationInMillis = durationInMillis,
            positionInMillis = positionInMillis,
            skipButtonVisible = skipButtonVisible,
            adEndTimePrefixVisible = adEndTimePrefixVisible,
            customActionEnable = customActionEnable,
            adTimeLeftBeforeSkip = adTimeLeftBeforeSkip,
            extras = extras,
        )
    }
}
