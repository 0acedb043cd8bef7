/*
 * Adapts RfExoPlayer's focus-loss handler into a function that receives whether the loss is
 * transient.
 */
package com.talviren.player.playback.device.exoplayer


/**
 * Audio focus is lost.
 */
internal class AudioFocusLostCallback(
    private val receiver: RfExoPlayer
) : (Boolean) -> Unit {
    override fun invoke(transient: Boolean) {
        receiver.onAudioFocusLost(transient)
    }
}
