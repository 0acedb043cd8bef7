package com.talviren.player.view.binder.model

import android.os.Bundle

/** Maximum progress value */
private const val DEFAULT_PROGRESS_MAX = 700

/**
 * Each subclass shown here returns 700 from max, so progress values share that scale.
 */
@PlayerItemDsl
sealed class ProgressDto {
    /** Indicates whether or not the item is visible. */
    abstract val isVisible: Boolean
    /** Extras passed back with the actions. */
    abstract val extras: Bundle?
    /** Defines start label. eg 12:40 */
    abstract val startLabel: String
    /** Defines end label. eg 13:25 */
    abstract val endLabel: String
    /** Defines a progress */
    abstract val progress: Int
    /** Defines a secondary progress */
    abstract val secondaryProgress: Int
    /** Defines max value for progress */
    abstract val max: Int
    /** Defines if the skip-button is visible */
    open val isSkipButtonEnable: Boolean get() = false
    /** Defines if the prefix before the timer is visible */
    open val isAdTimeEndPrefixVisible: Boolean get() = false
    /** Defines if the ad-custom-action-button is enable: visibility true in conjunction with a click listener. */
    open val isCustomActionEnable: Boolean get() = false
    /** Defines if you can drag the progress bar. */
    abstract val isDraggable: Boolean
}

/** Keeps a progress value within 0..[DEFAULT_PROGRESS_MAX]. */
internal fun Int.trimProgress(): Int = coerceIn(0, DEFAULT_PROGRESS_MAX)

/**
 * build is internal, so these functions are how items are created outside the module. The lambda
 * sets the builder fields before build runs.
 */
fun progressLive(lambda: ProgressLiveDto.Builder.() -> Unit) =
    ProgressLiveDto.Builder()
        .apply(lambda)
        .build()

fun progressAod(lambda: ProgressAodDto.Builder.() -> Unit) =
    ProgressAodDto.Builder()
        .apply(lambda)
        .build()

fun progressAd(lambda: ProgressAdDto.Builder.() -> Unit) =
    ProgressAdDto.Builder()
        .apply(lambda)
        .build()

fun progressLiveTimeshiftable(lambda: ProgressLiveTimeshiftableDto.Builder.() -> Unit) =
    ProgressLiveTimeshiftableDto.Builder()
        .apply(lambda)
        .build()
