package com.talviren.player.action

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.playback.isLive
import com.talviren.player.playback.isLiveTimeShift
import com.talviren.player.playback.isTimeShift

/**
 * An [AbstractPlaybackActionProvider] that returns actions adapted according to the player
 * configuration for an AutomotiveIntegration
 */
open class DefaultAutomotiveActionProvider(
    context: Context,
) : AbstractPlaybackActionProvider(context) {

    /**
     * Returns the supported actions flags of the player.
     *
     * @param playbackActionCondition contains the media type of player and other useful data
     * required to set the state of the PlaybackState.
     */
    override fun getActions(playbackActionCondition: PlaybackActionCondition) =
        (if (playbackActionCondition.mediaType.isTimeShift()
            || playbackActionCondition.mediaType.isLive()
            || !playbackActionCondition.nextPrevActionEnable
            || playbackActionCondition.isAd
        ) {
            // Time-shift, live, disabled next/prev and ads all share this base, so none of them
            // gets skip-to-next here.
            3076L
        } else {
            (if (!playbackActionCondition.loopEnable && playbackActionCondition.isFirst
            ) {
                // The first item without loop gets a different base from the other items.
                3332L
            } else {
                3348L
            }).let {
                // Skip-to-next is added when loop is on or the item is not last. For example, the
                // last item with loop off does not get it.
                if (playbackActionCondition.loopEnable
                    || !playbackActionCondition.isLast
                ) it or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                else it
            }
        }
                )
            // on live TimeShift, skipping to previous is allowed
            .let {
                // Runs after the base choice, so live time shift gets skip-to-previous back even
                // though the first branch gave time-shift types the shared base.
                if (playbackActionCondition.mediaType.isLiveTimeShift()
                    && playbackActionCondition.nextPrevActionEnable
                    && !playbackActionCondition.isAd
                ) {
                    it or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                } else it
            }
            .let {
                // Unlike DefaultActionProvider, this does not depend on the car app connection.
                // Pure live always gets STOP and every other type gets PAUSE.
                if (playbackActionCondition.mediaType.isLive() && !playbackActionCondition.mediaType.isLiveTimeShift()
                ) {
                    it or PlaybackStateCompat.ACTION_STOP
                } else it or PlaybackStateCompat.ACTION_PAUSE
            }

    /**
     * Media actions are returned as given, with no slot placeholders and nothing removed.
     */
    override fun getCustomActions(playbackActionCondition: PlaybackActionCondition) =
        playbackActionCondition.mediaCustomActions
}
