/*
 * Builds the ordered custom action lists a Samsung device receives for on-demand, live and
 * time-shifted playback, replacing the inherited lists. Each list starts with the seek and skip
 * entries where they apply, then the third, fifth, sixth and seventh slot entries, then every
 * media custom action from the condition. The boolean handed to each inherited helper is false
 * whenever an ad is playing, and some entries also depend on playlist position or time-shift
 * delay.
 */
package com.talviren.player.action

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat

internal class SamsungActionProvider(context: Context) : DefaultActionProvider(context) {

    /**
     * Previous gets true only with next/previous enabled, no ad, and either looping or not on the
     * first item; next mirrors this with the last item. For example loopEnable false and isFirst
     * true give previous false while next can still be true.
     */
    override fun getAodCustomActions(playbackActionCondition: PlaybackActionCondition): List<PlaybackStateCompat.CustomAction> {
        val customActions = mutableListOf<PlaybackStateCompat.CustomAction>()
        customActions.add(getBackward(!playbackActionCondition.isAd))
        customActions.add(getForward(!playbackActionCondition.isAd))
        customActions.add(getPrevious((playbackActionCondition.nextPrevActionEnable && !playbackActionCondition.isAd && (playbackActionCondition.loopEnable || !playbackActionCondition.isFirst))))
        customActions.add(getNext((playbackActionCondition.nextPrevActionEnable && !playbackActionCondition.isAd && (playbackActionCondition.loopEnable || !playbackActionCondition.isLast))))
        customActions.add(getThirdSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.add(getFifthSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.add(getSixthSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.add(getSeventhSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.addAll(playbackActionCondition.mediaCustomActions)
        return customActions
    }

    /**
     * Live lists carry no backward, forward, previous or next entries, only the slot entries
     * followed by the media custom actions.
     */
    override fun getLiveCustomActions(playbackActionCondition: PlaybackActionCondition): List<PlaybackStateCompat.CustomAction> {
        val customActions = mutableListOf<PlaybackStateCompat.CustomAction>()
        customActions.add(getThirdSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.add(getFifthSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.add(getSixthSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.add(getSeventhSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.addAll(playbackActionCondition.mediaCustomActions)
        return customActions
    }

    /**
     * Forward and next also require isLiveTimeShiftDelayed, so without a delay they get false;
     * backward and previous do not check it, and previous ignores first and last position.
     */
    override fun getTimeShiftCustomActions(playbackActionCondition: PlaybackActionCondition): List<PlaybackStateCompat.CustomAction> {
        val customActions = mutableListOf<PlaybackStateCompat.CustomAction>()
        customActions.add(getBackward(!playbackActionCondition.isAd))
        customActions.add(getForward(!playbackActionCondition.isAd && playbackActionCondition.isLiveTimeShiftDelayed))
        customActions.add(getPrevious(playbackActionCondition.nextPrevActionEnable && !playbackActionCondition.isAd))
        customActions.add(getNext(playbackActionCondition.nextPrevActionEnable && !playbackActionCondition.isAd && playbackActionCondition.isLiveTimeShiftDelayed))
        customActions.add(getThirdSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.add(getFifthSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.add(getSixthSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.add(getSeventhSlotCustomAction(!playbackActionCondition.isAd, playbackActionCondition.mediaCustomActions))
        customActions.addAll(playbackActionCondition.mediaCustomActions)
        return customActions
    }
}
