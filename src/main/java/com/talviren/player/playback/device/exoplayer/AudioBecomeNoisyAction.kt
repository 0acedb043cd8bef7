package com.talviren.player.playback.device.exoplayer

import ss.Action

/**
 * Audio become noisy.
 */
internal class AudioBecomeNoisyAction(
    private val receiver: RfExoPlayer
) : Action {
    /**
     * Forwards the noisy-audio event; this class keeps no state of its own.
     */
    override fun invoke() {
        receiver.onAudioBecomeNoisy()
    }
}
