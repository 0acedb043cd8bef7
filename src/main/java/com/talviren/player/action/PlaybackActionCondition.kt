/*
 * Gathers into one snapshot the configuration flags, playback state, speed, ad status, media type,
 * queue position and media custom actions. The action providers read this snapshot to build their
 * action masks and custom-action lists.
 */
package com.talviren.player.action

import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import com.talviren.player.playback.device.Player
import com.talviren.player.playback.isTimeShift
import com.talviren.player.playback.model.configuration.PlayerConfiguration
import com.talviren.player.playback.model.queue.QueueItemWithPosition
import com.talviren.player.utils.isLiveTimeShiftDelayed

data class PlaybackActionCondition(
    val nextPrevActionEnable: Boolean,
    val loopEnable: Boolean,
    val isConnectedToCarAppAuto: Boolean,
    val isCarAutomotiveEnable: Boolean,
    val state: Int,
    val speedParam: Float,
    val isAd: Boolean,
    val mediaType: Int,
    val isLiveTimeShiftDelayed: Boolean,
    val isFirst: Boolean,
    val isLast: Boolean,
    val mediaCustomActions: List<CustomAction>
) {
    companion object Builder {
        /**
         * Build an instance of [PlaybackActionCondition]
         */
        fun build(
            configuration: PlayerConfiguration,
            isConnectedToCarAppAuto: Boolean,
            state: Int,
            player: Player,
            queueItemWithPosition: QueueItemWithPosition,
            mediaCustomActions: List<CustomAction>
        ): PlaybackActionCondition {
            // isLiveTimeShiftDelayed is computed from the playback state only for time-shift
            // items; every other media type gets false. The custom-action list is stored as given,
            // without a copy here, so slot lookups that remove entries act on the caller's list.
            return PlaybackActionCondition(
                nextPrevActionEnable = configuration.nextPrevActionEnable,
                loopEnable = configuration.loopEnable,
                isConnectedToCarAppAuto = isConnectedToCarAppAuto,
                isCarAutomotiveEnable = configuration.carAutomotiveEnable,
                state = state,
                speedParam = player.speedParam,
                isAd = player.isPlayingAdvertisement,
                mediaType = queueItemWithPosition.item.mediaType,
                isLiveTimeShiftDelayed = if (queueItemWithPosition.item.mediaType.isTimeShift())
                    queueItemWithPosition.item.mediaDescription.isLiveTimeShiftDelayed(
                        state
                    )
                else false,
                isFirst = queueItemWithPosition.isFirstInQueue,
                isLast = queueItemWithPosition.isLastInQueue,
                mediaCustomActions = mediaCustomActions
            )
        }
    }
}
