/*
 * Gives subclasses a base where every listed Player.EventListener callback does nothing, so each
 * subclass overrides only the ExoPlayer events it cares about and inherits no-ops for the rest.
 */
package com.talviren.player.playback

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

/**
 * Open [Player.EventListener] implementation whose callbacks are all empty.
 */
internal open class EmptyCallbacksExoPlayerEventListener : Player.EventListener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    /**
     * Playback errors are dropped here, so a subclass must override onPlayerError to learn of
     * failures.
     */
    override fun onPlayerError(error: ExoPlaybackException) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    /**
     * The overload that also takes a manifest is stubbed too, so whichever timeline callback the
     * player calls does nothing unless it is overridden.
     */
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
}
