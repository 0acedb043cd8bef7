/*
 * Works out how often a player progress display should be refreshed and fires a callback on that
 * period through Android message scheduling. Each adapt call records the newest playback state,
 * progress data or bottom sheet state, recomputes the period, drops any pending message and posts
 * one at once. Each handled message runs the callback and posts the next one after the current
 * period, so the refresh loops until the period becomes non-positive or stop or release clears the
 * queue. All scheduling uses the single message code 0.
 */
package com.talviren.player.view.autobinder.handler

import android.os.Handler
import android.os.Message
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talviren.player.view.autobinder.extension.closest
import com.talviren.player.view.binder.model.ProgressAdDto
import com.talviren.player.view.binder.model.ProgressAodDto
import com.talviren.player.view.binder.model.ProgressDto
import com.talviren.player.view.binder.model.ProgressLiveDto
import com.talviren.player.view.binder.model.ProgressLiveTimeshiftableDto
import com.talviren.player.view.extension.fromSecondsToMillis
import kotlin.math.max

internal class ProgressHandler(onNeedRefresh: () -> Unit) : Handler() {

    companion object {
        private const val MSG_WHAT_VALUE = 0

        private const val DEFAULT_REFRESH_TIME_MS = 1_000L
        /**
         * Sentinel for no periodic refresh; sendMessageDelayed posts nothing for it, which ends
         * the loop.
         */
        private const val NON_OPERATE_REFRESH_TIME = -1L
        private const val DEFAULT_BOTTOM_SHEET_STATE_VALUE = 0

        /**
         * Allowed periods while the bottom sheet is neither collapsed nor hidden; used only for
         * AOD and ad progress.
         */
        private val expandedAodRefreshTimeMsValues = arrayOf(250L, 500L, 1_000L)

        private const val MIN_REFRESH_TIME_MS = 250L
    }

    /**
     * The default 0 is neither collapsed nor hidden in BottomSheetBehavior, so the expanded-sheet
     * branch applies until a real state arrives.
     */
    private var bottomSheetState = DEFAULT_BOTTOM_SHEET_STATE_VALUE
    private var playbackState: PlaybackStateCompat? = null
    private var progressDto: ProgressDto? = null
    private var callBack: (() -> Unit)? = onNeedRefresh
    private var refreshTimeInMs: Long = DEFAULT_REFRESH_TIME_MS

    /**
     * Runs the callback, then schedules the next tick with whatever period the last adapt call
     * set.
     */
    override fun handleMessage(msg: Message) {
        callBack?.invoke()
        program(refreshTimeInMs)
    }

    fun release() {
        stop()
        callBack = null
    }

    fun stop() {
        removeCallbacksAndMessages(null)
    }

    /**
     * The period is updated before callAndProgram, so the immediate tick reschedules with the new
     * value.
     */
    fun adaptToPlayerStateAndMetadata(playbackState: PlaybackStateCompat, progressDto: ProgressDto) {
        this.playbackState = playbackState
        this.progressDto = progressDto
        refreshTimeInMs = getOptimizedRefreshTimeMs(playbackState, progressDto, bottomSheetState)
        callAndProgram()
    }

    fun adaptToBottomSheetState(bottomSheetState: Int) {
        this.bottomSheetState = bottomSheetState
        refreshTimeInMs = getOptimizedRefreshTimeMs(playbackState, progressDto, bottomSheetState)
        callAndProgram()
    }

    /**
     * Clearing first keeps only one message in the queue, so two ticks cannot run side by side.
     */
    private fun callAndProgram() {
        stop()
        sendEmptyMessage(MSG_WHAT_VALUE)
    }

    /**
     * Skips posting if a message is already queued, so at most one follow-up is pending.
     */
    private fun program(refreshTime: Long) {
        if (!hasMessages(MSG_WHAT_VALUE)) {
            sendMessageDelayed(refreshTime)
        }
    }

    private fun getOptimizedRefreshTimeMs(
        playbackState: PlaybackStateCompat?,
        progressDto: ProgressDto?,
        bottomSheetState: Int
    ): Long {
        if (playbackState == null) return NON_OPERATE_REFRESH_TIME
        if (progressDto == null) return NON_OPERATE_REFRESH_TIME
        // Progress that has reached its maximum needs no further ticks.
        if (progressDto.progress >= progressDto.max) return NON_OPERATE_REFRESH_TIME

        return when (progressDto) {
            is ProgressLiveDto -> getRefreshTimeInMillis((progressDto.endTimeInSec - progressDto.startTimeInSec).fromSecondsToMillis(), progressDto.max)
            is ProgressLiveTimeshiftableDto -> getRefreshTimeInMillis((progressDto.endTimeInSec - progressDto.firstTimeInSec).fromSecondsToMillis(), progressDto.max)
            is ProgressAodDto -> {
                // A paused or stopped AOD gets no periodic refresh.
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    adaptToBottomSheetState(getRefreshTimeInMillis(progressDto.durationInMillis, progressDto.max), bottomSheetState)
                } else {
                    NON_OPERATE_REFRESH_TIME
                }
            }
            is ProgressAdDto -> {
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    adaptToBottomSheetState(getRefreshTimeInMillis(progressDto.durationInMillis, progressDto.max), bottomSheetState)
                } else {
                    NON_OPERATE_REFRESH_TIME
                }
            }
            else -> NON_OPERATE_REFRESH_TIME
        }
    }

    /**
     * A sentinel period is passed through unchanged, so the array is never consulted for it.
     */
    private fun adaptToBottomSheetState(refreshTime: Long, bottomSheetState: Int): Long =
        if (refreshTime == NON_OPERATE_REFRESH_TIME ||
            bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED ||
            bottomSheetState == BottomSheetBehavior.STATE_HIDDEN
        ) {
            refreshTime
        } else {
            // neither collapsed nor hidden
            expandedAodRefreshTimeMsValues.closest(refreshTime)
        }

    /**
     * Returns the time one progress unit spans, with a floor: 180000 ms over max 1000 gives 180,
     * raised to 250; 600000 ms over max 100 gives 6000. A non-positive duration yields the
     * sentinel.
     */
    private fun getRefreshTimeInMillis(durationMs: Long, max: Int, minRefreshTime: Long = MIN_REFRESH_TIME_MS): Long =
        durationMs.takeIf { it > 0 }?.let {
            max(minRefreshTime, durationMs / max)
        } ?: NON_OPERATE_REFRESH_TIME

    /**
     * Returns null and posts nothing for zero or negative delays.
     */
    private fun sendMessageDelayed(delayMs: Long): Boolean? =
        delayMs.takeIf { it > 0L }?.let {
            sendEmptyMessageDelayed(MSG_WHAT_VALUE, delayMs)
        }
}
