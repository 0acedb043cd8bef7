package com.talviren.player.view.binder.model

/** Maximum progress value */
private const val DEFAULT_PROGRESS_MAX = 700

/**
 * Every subclass is drawn by ProgressViewBinder. Each one shown here returns 700 from getMax, so
 * progress values share that scale.
 */
@PlayerItemDsl
sealed class ProgressDto : PlayerItemDto(ProgressViewBinder) {
    /** Defines start label. eg 12:40 */
    abstract fun getStartLabel(): String
    /** Defines end label. eg 13:25 */
    abstract fun getEndLabel(): String
    /** Defines a progress */
    abstract fun getProgress(): Int
    /** Defines a secondary progress */
    abstract fun getSecondaryProgress(): Int
    /** Defines max value for progress */
    abstract fun getMax(): Int
    /** Defines if the skip-button is visible */
    open fun isSkipButtonEnable(): Boolean = false
    /** Defines if the prefix before the timer is visible */
    open fun isAdTimeEndPrefixVisible(): Boolean = false
    /** Defines if the ad-custom-action-button is enable: visibility true in conjunction with a click listener. */
    open fun isCustomActionEnable(): Boolean = false
    /** Defines if you can drag the progress bar. */
    abstract fun isDraggable(): Boolean
}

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
