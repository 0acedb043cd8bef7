package com.talviren.player.playback.device.exoplayer

import ss.ItemCallback

/**
 * Audio focus is lost.
 */
internal class AudioFocusLostCallback(
    private val receiver: RfExoPlayer
) : ItemCallback<Boolean> {
    /**
     * The transient flag reaches the receiver unchanged; nothing is decided here.
     */
    override fun invoke(transient: Boolean) {
        receiver.onAudioFocusLost(transient)
    }
}
