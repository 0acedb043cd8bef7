/*
 * Adapts RfExoPlayer's noisy-audio handler into a plain no-argument function object that forwards
 * each call.
 */
package com.talviren.player.playback.device.exoplayer


/**
 * Audio become noisy.
 */
internal class AudioBecomeNoisyAction(
    private val receiver: RfExoPlayer
) : () -> Unit {
    override fun invoke() {
        receiver.onAudioBecomeNoisy()
    }
}
