package com.talviren.player.playback.device.exoplayer


/**
 * Event on audio focus gained.
 */
internal class AudioFocusGainedAction(
    private val receiver: RfExoPlayer
) : () -> Unit {
    /**
     * Forwards the focus-gain event; the receiver decides how playback reacts.
     */
    override fun invoke() {
        receiver.onAudioFocusGained()
    }
}
