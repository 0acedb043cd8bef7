package com.talviren.player.playback.device.exoplayer

import ss.Action

/**
 * Event on audio focus gained.
 */
internal class AudioFocusGainedAction(
    private val receiver: RfExoPlayer
) : Action {
    /**
     * Forwards the focus-gain event; the receiver decides how playback reacts.
     */
    override fun invoke() {
        receiver.onAudioFocusGained()
    }
}
