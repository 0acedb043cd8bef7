/*
 * Builds the notification's action set from a session's playback state and media type, and turns
 * session custom actions into broadcast-backed notification actions. Default actions are a fixed
 * list of NotificationAction objects that initDefaultActions initialises with a context and
 * package name. Received broadcasts map back through byAction for defaults or through the prefix
 * check in getCustomActionFromIntentOrNull for custom ones. Maps are keyed by intent action
 * string, so each action appears at most once.
 */
package com.talviren.player.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_CONNECTING
import android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR
import android.support.v4.media.session.PlaybackStateCompat.STATE_FAST_FORWARDING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.support.v4.media.session.PlaybackStateCompat.STATE_REWINDING
import android.support.v4.media.session.PlaybackStateCompat.STATE_SKIPPING_TO_NEXT
import android.support.v4.media.session.PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED

import androidx.core.app.NotificationCompat

import com.talviren.player.playback.canPause
import com.talviren.player.playback.canPlay
import com.talviren.player.playback.canStop
import com.talviren.player.playback.getWithImmutableFlag
import com.talviren.player.playback.hasCustomActionNextAvailable
import com.talviren.player.playback.hasCustomActionPreviousAvailable
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isLive
import com.talviren.player.playback.isLiveTimeShift
import com.talviren.player.playback.isLiveTimeShiftDelayed
import com.talviren.player.playback.isTimeShift

internal object NotificationActionProvider {

    /**
     * Shared by every broadcast PendingIntent here, default and custom; the intent action string
     * is what tells them apart.
     */
    const val REQUEST_CODE = 131
    /**
     * Custom action strings are this prefix plus the session's CustomAction action, which lets a
     * received intent be recognised as custom.
     */
    private const val CUSTOM_ACTION_PREFIX = "com.talviren.player.notif.action.custom_"
    /**
     * A CustomAction is shown in the notification only when its extras hold true under this key;
     * missing extras or a missing key count as false.
     */
    const val CUSTOM_ACTION_EXTRA_SHOW_ON_NOTIFICATION_KEY = "com.talviren.player.extra.notification.cutom.action.visible"
    /**
     * Key under which the CustomAction itself travels in the broadcast intent.
     */
    private const val CUSTOM_ACTION_EXTRA_STATE_KEY = "com.talviren.player.extra.state.action.custom"

    private val DEFAULT_ACTIONS =
        listOf<NotificationAction>(Play, Pause, Stop, Previous, Next, Backward, Forward, Delete, Cancel)

    fun initDefaultActions(context: Context, packageName: String) {
        DEFAULT_ACTIONS.forEach {
            it.init(context, packageName)
        }
    }

    /**
     * Array of every default action's intent action string, in DEFAULT_ACTIONS order.
     */
    fun getDefaultActionsIntentList() = DEFAULT_ACTIONS.map { it.intentAction }.toTypedArray()

    /**
     * Exact string match against the default actions only; custom action strings and unknown
     * strings give null.
     */
    fun byAction(intentAction: String): NotificationAction? =
        DEFAULT_ACTIONS.find { it.intentAction == intentAction }

    /**
     * Returns the CustomAction carried in the intent only when the action string has the custom
     * prefix; a default action string yields null without reading extras.
     */
    fun getCustomActionFromIntentOrNull(intentAction: String, intent: Intent): CustomAction? {
        return if (intentAction.startsWith(CUSTOM_ACTION_PREFIX)) {
            intent.getParcelableExtra(CUSTOM_ACTION_EXTRA_STATE_KEY)
        } else {
            null
        }
    }

    fun getPlaybackStateCustomActionsMap(
        context: Context,
        packageName: String,
        playbackState: PlaybackStateCompat
    ): Map<String, NotificationCompat.Action> {
        // Null customActions yields an empty map. Kept actions are keyed by prefix plus their
        // action string; if two share that string, associate keeps the later one.
        return playbackState.customActions?.filter { customAction ->
            customAction.extras?.getBoolean(CUSTOM_ACTION_EXTRA_SHOW_ON_NOTIFICATION_KEY, false) == true
        }?.map { customAction ->
            fromCustomAction(
                context = context,
                packageName = packageName,
                intentAction = getCustomIntentAction(customAction),
                action = customAction
            )
        }?.associate { it } ?: mapOf()
    }

    private fun fromCustomAction(
        context: Context,
        packageName: String,
        intentAction: String,
        action: CustomAction
    ): Pair<String, NotificationCompat.Action> {
        val icon: Int = action.icon
        val name: CharSequence = action.name
        val intent: Intent = Intent(intentAction).apply {
            setPackage(packageName)
            // The whole CustomAction is parcelled into the intent so
            // getCustomActionFromIntentOrNull can recover it from the received broadcast.
            putExtra(CUSTOM_ACTION_EXTRA_STATE_KEY, action)
        }

        // Extras are not part of PendingIntent matching, so FLAG_CANCEL_CURRENT is what stops an
        // earlier PendingIntent with the same action from keeping stale CustomAction extras.
        return PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT.getWithImmutableFlag()
        ).let { intent ->
            intentAction to NotificationCompat.Action(icon, name, intent)
        }
    }

    private fun getCustomIntentAction(action: CustomAction): String = CUSTOM_ACTION_PREFIX + action.action

    /**
     * Finds the primary transport button, checking Play, then Pause, then Stop; e.g. for
     * [Previous, Pause, Next] it returns 1, and null when none of the three is present.
     */
    fun getPlaybackActionIndexInListIfPresentOrNull(actions: List<NotificationCompat.Action>): Int? =
        when {
            actions.contains(Play.notificationAction) -> actions.indexOf(Play.notificationAction)
            actions.contains(Pause.notificationAction) -> actions.indexOf(Pause.notificationAction)
            actions.contains(Stop.notificationAction) -> actions.indexOf(Stop.notificationAction)
            else -> null
        }

    /**
     * The map keeps insertion order, so the result reads Previous, Backward, the play/pause/stop
     * slot, Forward, Next; e.g. playing AOD media with pause, previous and next allowed gives all
     * five in that order.
     */
    fun getActionsListByPlaybackStateAndMediaType(
        playbackState: PlaybackStateCompat,
        mediaType: Int
    ): Map<String, NotificationCompat.Action> =
        mutableMapOf<String, NotificationCompat.Action>().apply {
            if (playbackState.hasCustomActionPreviousAvailable()) {
                put(Previous.intentAction, Previous.notificationAction)
            }
            // Backward is offered for time-shift or AOD media regardless of playback state.
            if (mediaType.isTimeShift() || mediaType.isAod()) {
                put(Backward.intentAction, Backward.notificationAction)
            }
            // States not listed here, such as STATE_NONE, add no play, pause or stop entry.
            when (playbackState.state) {
                STATE_STOPPED, STATE_PAUSED -> {
                    if (playbackState.canPlay()) {
                        put(Play.intentAction, Play.notificationAction)
                    }
                }
                STATE_PLAYING,
                STATE_FAST_FORWARDING,
                STATE_REWINDING,
                STATE_BUFFERING,
                STATE_SKIPPING_TO_PREVIOUS,
                STATE_SKIPPING_TO_NEXT -> {
                    // live only can be stopped
                    if (mediaType.isLive() && !mediaType.isLiveTimeShift()) {
                        if (playbackState.canStop()) {
                            put(Stop.intentAction, Stop.notificationAction)
                        }
                    } else if (playbackState.canPause()) {
                        put(Pause.intentAction, Pause.notificationAction)
                    }
                }
                // Play is added on error without checking canPlay.
                STATE_ERROR -> {
                    put(Play.intentAction, Play.notificationAction)
                }
                STATE_CONNECTING -> {
                    if (playbackState.canStop()) {
                        put(Stop.intentAction, Stop.notificationAction)
                    }
                }
            }
            // Forward needs time-shift media with isLiveTimeShiftDelayed set, or AOD media;
            // time-shift media without that flag gets Backward but not Forward.
            if ((mediaType.isTimeShift() && playbackState.isLiveTimeShiftDelayed) || mediaType.isAod()) {
                put(Forward.intentAction, Forward.notificationAction)
            }
            if (playbackState.hasCustomActionNextAvailable()) {
                put(Next.intentAction, Next.notificationAction)
            }
        }
}
