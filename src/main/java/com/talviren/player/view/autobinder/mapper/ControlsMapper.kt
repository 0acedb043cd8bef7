/*
 * Turns a media session PlaybackStateCompat into a ControlsDto that describes the player's
 * buttons. The main button comes from the playback state together with whether the content is AOD
 * or live timeshift. Optional actions follow one of three sets: ad playing in AOD, AOD, or live
 * timeshift. Other content gets no set of its own. Session custom actions are then appended unless
 * an ad is playing.
 */
package com.talviren.player.view.autobinder.mapper

import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.playback.hasCustomActionNextAvailable
import com.talviren.player.playback.hasCustomActionPreviousAvailable
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isAodTimeShift
import com.talviren.player.playback.isLiveTimeShift
import com.talviren.player.playback.isLiveTimeShiftDelayed
import com.talviren.player.view.binder.model.ControlsDto
import com.talviren.player.view.binder.model.ControlsDtoBuilder
import com.talviren.player.view.binder.model.OptionalAction
import com.talviren.player.view.binder.model.controls

internal object ControlsMapper {

    /**
     * Any state other than playing or buffering, such as paused or stopped, shows Play.
     */
    internal fun getMainActionButton(playbackState: PlaybackStateCompat): ControlsDto.MainActionButton =
        when (playbackState.state) {
            PlaybackStateCompat.STATE_PLAYING ->
                getPlayingMainAction(playbackState.isAod, playbackState.isLiveTimeShift)
            PlaybackStateCompat.STATE_BUFFERING ->
                getBufferingAction(playbackState.isAod, playbackState.isLiveTimeShift)
            else -> ControlsDto.MainActionButton.Play
        }

    /**
     * Content that can resume (AOD or live timeshift) shows Pause; other live content shows Stop.
     */
    private fun getPlayingMainAction(isAod: Boolean, isLiveTimeShift: Boolean): ControlsDto.MainActionButton = when {
        isAod || isLiveTimeShift -> ControlsDto.MainActionButton.Pause
        else -> ControlsDto.MainActionButton.Stop
    }

    /**
     * Loading variants of the same choice while buffering.
     */
    private fun getBufferingAction(isAod: Boolean, isLiveTimeShift: Boolean): ControlsDto.MainActionButton = when {
        isAod -> ControlsDto.MainActionButton.PauseLoading
        isLiveTimeShift -> ControlsDto.MainActionButton.PauseLoading
        else -> ControlsDto.MainActionButton.StopLoading
    }

    /**
     * AOD timeshift offers Replay in place of previous and next. Otherwise previous and next are
     * added in either enabled or disabled form.
     */
    private fun addActionsForAod(builder: ControlsDtoBuilder, compat: PlaybackStateCompat, controlQueueEnable: Boolean) {
        if (compat.isAodTimeShift) {
            builder.add(OptionalAction.Replay)
        } else {
            builder.add(if (compat.hasCustomActionPreviousAvailable()) OptionalAction.Previous else OptionalAction.PreviousDisable)
            builder.add(if (compat.hasCustomActionNextAvailable()) OptionalAction.Next else OptionalAction.NextDisable)
        }
        builder.add(OptionalAction.Backward)
        builder.add(OptionalAction.Forward)

        builder.add(if (controlQueueEnable) OptionalAction.Queue else OptionalAction.QueueDisable)
    }

    /**
     * Backward and Replay are always offered in timeshift. Forward and ReturnToLive appear only
     * when playback is delayed behind live; otherwise Forward is added disabled.
     */
    private fun addActionsForLiveTimeShift(builder: ControlsDtoBuilder, compat: PlaybackStateCompat) {
        builder.add(OptionalAction.Backward)
        builder.add(OptionalAction.Replay)
        if (compat.isLiveTimeShiftDelayed) {
            builder.add(OptionalAction.Forward)
            builder.add(OptionalAction.ReturnToLive)
        } else {
            builder.add(OptionalAction.ForwardDisable)
        }
    }

    /**
     * During an ad, every navigation action is added in disabled form and only SkipAd is enabled.
     */
    private fun addActionsForAdPlayingInAod(builder: ControlsDtoBuilder, compat: PlaybackStateCompat) {
        builder.add(OptionalAction.SkipAd)
        builder.add(OptionalAction.PreviousDisable)
        builder.add(OptionalAction.NextDisable)
        builder.add(OptionalAction.QueueDisable)
        if (compat.isAodTimeShift) {
            builder.add(OptionalAction.ReplayDisable)
        }
        builder.add(OptionalAction.BackwardDisable)
        builder.add(OptionalAction.ForwardDisable)
    }

    /**
     * Builds the DTO in one pass: main button, cast flag, then optional actions.
     */
    fun from(
        state: PlaybackStateCompat,
        castEnable: Boolean,
        controlQueueEnable: Boolean,
        isAdPlaying: Boolean
    ): ControlsDto = controls {
        mainActionButton = getMainActionButton(state)
        enableCastButton = castEnable

        addOptionalActions(this, state, controlQueueEnable, isAdPlaying)
    }

    internal fun addOptionalActions(
        builder: ControlsDtoBuilder,
        compat: PlaybackStateCompat,
        controlQueueEnable: Boolean,
        isAdPlaying: Boolean
    ) {
        // The ad check comes first, because an ad inside AOD would otherwise match the plain AOD
        // branch.
        if (compat.isAod && isAdPlaying) {
            addActionsForAdPlayingInAod(builder, compat)
        } else if (compat.isAod) {
            addActionsForAod(builder, compat, controlQueueEnable)
        } else if (compat.isLiveTimeShift) {
            addActionsForLiveTimeShift(builder, compat)
        }

        // Custom actions are left out during ads. Entries with a null action string are dropped by
        // mapNotNull, and the rest are added after the mode-specific actions.
        if (!isAdPlaying) {
            compat.customActions
                .mapNotNull { customAction ->
                    customAction.action?.let {
                        OptionalAction.Custom(
                            customAction.action!!,
                            customAction.name,
                            customAction.icon,
                            customAction.extras
                        )
                    }
                }
                .forEach {
                    builder.add(it)
                }
        }
    }
}
