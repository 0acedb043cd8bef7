/*
 * Builds the media-session action mask and the ordered custom-action list for the current
 * playback, choosing by media type (AOD, time shift or live) and by whether an Android Auto app is
 * connected. getCustomActions hands off to one of three list builders. Each fills fixed positions
 * with the prebuilt previous/next actions, backward/forward actions, placeholders, and media
 * actions picked by slot key from the condition's list. Each picked action is removed from that
 * list, so the closing addAll appends only what was not picked. The slot lookups therefore change
 * the caller's list and must run before that addAll.
 */
package com.talviren.player.action

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import com.talviren.player.R
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isLive
import com.talviren.player.playback.isLiveTimeShift
import com.talviren.player.playback.isTimeShift

/**
 * An [AbstractPlaybackActionProvider] that returns actions adapted according to the player
 * configuration
 */
open class DefaultActionProvider(
    context: Context,
) : AbstractPlaybackActionProvider(context) {

    /**
     * Shared filler returned whenever a slot has nothing to show, so list positions stay fixed; it
     * is built once per provider, with its label resolved from the given context.
     */
    private val noActionPlaceHolder = CustomAction.Builder(
        "player.action.empty_placeholder",
        context.getString(R.string.rfplayer_auto_empty_placeholder),
        R.drawable.pv_vd_empty_placeholder
    ).build()

    private val previous = CustomAction.Builder(
        "player.action.action_previous",
        context.getString(R.string.rfplayer_notif_label_previous),
        R.drawable.pv_vd_notif_previous
    ).build()

    /**
     * The disabled variants keep the same label as their enabled counterparts but carry their own
     * id and icon, so the button keeps its position in its disabled look instead of being dropped.
     */
    private val previousDisabled = CustomAction.Builder(
        "player.action.action_previous_disabled",
        context.getString(R.string.rfplayer_notif_label_previous),
        R.drawable.pv_vd_notif_previous_disabled
    ).build()

    private val next = CustomAction.Builder(
        "player.action.action_next",
        context.getString(R.string.rfplayer_notif_label_next),
        R.drawable.pv_vd_notif_next
    ).build()

    private val nextDisabled = CustomAction.Builder(
        "player.action.next_disabled",
        context.getString(R.string.rfplayer_notif_label_next),
        R.drawable.pv_vd_notif_next_disabled
    ).build()

    /**
     * Returns the supported actions flags of the player.
     *
     * @param playbackActionCondition contains the media type of player and other useful data
     * required to set the state of the PlaybackState.
     */
    override fun getActions(playbackActionCondition: PlaybackActionCondition) =

        (if (playbackActionCondition.mediaType.isAod() || playbackActionCondition.mediaType.isTimeShift()) 3332L else 3076L).let {
            // Starts from a base mask of 3332 for AOD or time-shift media and 3076 otherwise, then
            // adds STOP or PAUSE. On Android Auto only one of them is added; otherwise both are.
            // Example: AOD while connected to Auto gives 3332 or ACTION_PAUSE, and live (not live
            // time-shift) on Auto gives 3076 or ACTION_STOP.
            if (playbackActionCondition.isConnectedToCarAppAuto) {
                // A live time-shift stream fails this test, so on Android Auto it gets PAUSE
                // rather than STOP.
                if (playbackActionCondition.mediaType.isLive() && !playbackActionCondition.mediaType.isLiveTimeShift()
                ) {
                    it or PlaybackStateCompat.ACTION_STOP
                } else it or PlaybackStateCompat.ACTION_PAUSE // on Android Auto, STOP only for a pure live
            }
            else it or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE
        }

    /**
     * Branch order decides the list when a media type passes more than one check: AOD wins over
     * time shift, which wins over live, and any other type gets no custom actions.
     */
    override fun getCustomActions(playbackActionCondition: PlaybackActionCondition) = when {
        playbackActionCondition.mediaType.isAod() -> getAodCustomActions(playbackActionCondition)
        playbackActionCondition.mediaType.isTimeShift() -> getTimeShiftCustomActions(
            playbackActionCondition
        )
        playbackActionCondition.mediaType.isLive() -> getLiveCustomActions(playbackActionCondition)
        else -> emptyList()
    }

    /**
     * Previous is enabled only when next/previous actions are configured on, no ad is playing, and
     * either looping is on or the item is not first in the queue. Next mirrors this using the last
     * position. Example: loopEnable false and isFirst true yields previousDisabled while next can
     * still be enabled. During an ad every position is either a disabled action or a placeholder.
     */
    open fun getAodCustomActions(playbackActionCondition: PlaybackActionCondition): List<CustomAction> {
        return mutableListOf<CustomAction>().apply {
            // Slot 1
            add(
                getPrevious(
                    enabled = playbackActionCondition.nextPrevActionEnable && !playbackActionCondition.isAd &&
                            (playbackActionCondition.loopEnable || !playbackActionCondition.isFirst)
                )
            )
            // Slot 2
            add(
                getNext(
                    enabled = playbackActionCondition.nextPrevActionEnable && !playbackActionCondition.isAd &&
                            (playbackActionCondition.loopEnable || !playbackActionCondition.isLast)
                )
            )
            // Slot 3
            add(getBackward(enabled = !playbackActionCondition.isAd))
            // Slot 4
            add(getForward(enabled = !playbackActionCondition.isAd))
            // Slot 5 to 8
            add(
                getThirdSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            add(
                getFifthSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            add(
                getSixthSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            add(
                getSeventhSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            // Runs after the four slot lookups have removed what they picked. It appends, after
            // the eight fixed positions, only the media actions with no matching slot key, or all
            // of them when an ad blocked the lookups.
            addAll(playbackActionCondition.mediaCustomActions)
        }
    }

    /**
     * Unlike AOD, previous here ignores queue position, while next and forward additionally
     * require isLiveTimeShiftDelayed and stay disabled whenever it is false.
     */
    open fun getTimeShiftCustomActions(playbackActionCondition: PlaybackActionCondition): List<CustomAction> {
        return mutableListOf<CustomAction>().apply {
            // Slot 1
            add(getPrevious(enabled = playbackActionCondition.nextPrevActionEnable && !playbackActionCondition.isAd))
            // Slot 2
            add(
                getNext(
                    enabled = playbackActionCondition.nextPrevActionEnable
                            && !playbackActionCondition.isAd &&
                            playbackActionCondition.isLiveTimeShiftDelayed
                )
            )

            // Slot 3
            add(getBackward(enabled = !playbackActionCondition.isAd))
            // Slot 4
            add(
                getForward(
                    enabled = !playbackActionCondition.isAd
                            && playbackActionCondition.isLiveTimeShiftDelayed
                )
            )
            // Slot 5 to 8
            add(
                getThirdSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            add(
                getFifthSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            add(
                getSixthSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            add(
                getSeventhSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            addAll(playbackActionCondition.mediaCustomActions)
        }
    }

    /**
     * No previous/next or backward/forward actions are added for live media. Positions 1, 2, 4 and
     * 8 hold placeholders, the SLOT_3-keyed action takes position 3, and the SLOT_5 to SLOT_7
     * actions take positions 5 to 7.
     */
    open fun getLiveCustomActions(playbackActionCondition: PlaybackActionCondition): List<CustomAction> {
        return mutableListOf<CustomAction>().apply {
            // Slot 1
            add(noActionPlaceHolder)
            // Slot 2
            add(noActionPlaceHolder)

            // Slot 3
            add(
                getThirdSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            // Slot 4
            add(noActionPlaceHolder)
            // Slot 5 to 8
            add(
                getFifthSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            add(
                getSixthSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            add(
                getSeventhSlotCustomAction(
                    enabled = !playbackActionCondition.isAd,
                    mediaCustomActions = playbackActionCondition.mediaCustomActions
                )
            )
            // Fills position 8 so the leftover media actions start after eight entries, as in the
            // AOD and time-shift lists.
            add(noActionPlaceHolder)
            addAll(playbackActionCondition.mediaCustomActions)
        }
    }

    /**
     * Return a CustomAction to play previous track on app or a disabled one otherwise
     */
    internal fun getPrevious(enabled: Boolean) = if (enabled) previous else previousDisabled

    /**
     * Return a CustomAction to play next track on app or a disabled one otherwise
     */
    internal fun getNext(enabled: Boolean) = if (enabled) next else nextDisabled

    /**
     * Return the media CustomAction declared for the seventh slot if enabled,
     * or a placeholder otherwise
     */
    internal fun getSeventhSlotCustomAction(
        enabled: Boolean,
        mediaCustomActions: List<CustomAction>
    ) = getCustomActionForSlotKey(
        enabled,
        mediaCustomActions,
        "com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_7"
    )

    /**
     * Return the media CustomAction declared for the sixth slot if enabled,
     * or a placeholder otherwise
     */
    internal fun getSixthSlotCustomAction(
        enabled: Boolean,
        mediaCustomActions: List<CustomAction>
    ) = getCustomActionForSlotKey(
        enabled,
        mediaCustomActions,
        "com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_6"
    )

    /**
     * Return the media CustomAction declared for the fifth slot if enabled,
     * or a placeholder otherwise
     */
    internal fun getFifthSlotCustomAction(
        enabled: Boolean,
        mediaCustomActions: List<CustomAction>
    ) = getCustomActionForSlotKey(
        enabled,
        mediaCustomActions,
        "com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_5"
    )

    /**
     * Return the media CustomAction declared for the third slot if enabled,
     * or a placeholder otherwise
     */
    internal fun getThirdSlotCustomAction(
        enabled: Boolean,
        mediaCustomActions: List<CustomAction>
    ) = getCustomActionForSlotKey(
        enabled,
        mediaCustomActions,
        "com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_3"
    )

    /**
     * Find the customAction linked to a slot if exists or placeholder
     */
    private fun getCustomActionForSlotKey(
        enabled: Boolean,
        mediaCustomActions: List<CustomAction>,
        slotKey: String
    ) = if (enabled) {
        // find takes the first action whose extras hold the key, so if two actions share a key the
        // second stays in the list and is appended at the end. Removing the match stops another
        // slot key from finding it again and stops addAll from adding it twice. This requires the
        // passed list to accept removal at runtime.
        mediaCustomActions.find { it.extras.containsKey(slotKey) }?.also {
            (mediaCustomActions as MutableCollection<CustomAction>).remove(it)
        } ?: noActionPlaceHolder
    } else {
        // The disabled path leaves the list untouched, so keyed actions are not consumed and end
        // up after the fixed positions.
        noActionPlaceHolder
    }
}
