/*
 * Prebuilds four custom seek actions, an enabled and a disabled variant each for backward and
 * forward. Subclasses decide, for each PlaybackActionCondition, which action flags and which
 * custom actions apply. setPlaybackStateActions is the entry point: it writes the flag mask and
 * then appends the custom actions in list order. Subclasses pick a seek variant through
 * getBackward and getForward.
 */
package com.talviren.player.action

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import com.talviren.player.R

/**
 * Fills a [PlaybackStateCompat.Builder] with the supported action flags and the custom actions
 * (seek backward/forward, slots) a media session client can show.
 */
abstract class AbstractPlaybackActionProvider(context: Context) {

    private val backward = CustomAction.Builder(
        PlayerAction.Type.BACKWARD.action,
        context.getString(R.string.rfplayer_notif_label_backward),
        R.drawable.pv_vd_notif_15_sec_backward
    ).build()

    private val forward = CustomAction.Builder(
        PlayerAction.Type.FORWARD.action,
        context.getString(R.string.rfplayer_notif_label_forward),
        R.drawable.pv_vd_notif_30_sec_forward
    ).build()

    /** Disabled seek actions keep their slot with the empty placeholder id. */
    private val backwardDisabled = CustomAction.Builder(
        "${PlayerAction.Type.BACKWARD.action}_disabled",
        context.getString(R.string.rfplayer_notif_label_backward),
        R.drawable.pv_vd_notif_15_sec_backward
    ).build()

    /**
     * Same label and icon as the enabled forward action; only the id differs, being FORWARD's
     * action string with "_disabled" appended.
     */
    private val forwardDisabled = CustomAction.Builder(
        "${PlayerAction.Type.FORWARD.action}_disabled",
        context.getString(R.string.rfplayer_notif_label_forward),
        R.drawable.pv_vd_notif_30_sec_forward
    ).build()

    abstract fun getActions(playbackActionCondition: PlaybackActionCondition): Long

    abstract fun getCustomActions(playbackActionCondition: PlaybackActionCondition): List<CustomAction>

    internal fun getBackward(enabled: Boolean) = if (enabled) backward else backwardDisabled

    internal fun getForward(enabled: Boolean) = if (enabled) forward else forwardDisabled

    fun setPlaybackStateActions(
        builder: PlaybackStateCompat.Builder,
        playbackActionCondition: PlaybackActionCondition,
    ) {
        builder.setActions(getActions(playbackActionCondition))
        // Custom actions are added after the flags, in the order the subclass returns them. Each
        // call appends to the builder, so calling this twice on one builder adds the custom
        // actions twice.
        getCustomActions(playbackActionCondition).forEach { builder.addCustomAction(it) }
    }
}
