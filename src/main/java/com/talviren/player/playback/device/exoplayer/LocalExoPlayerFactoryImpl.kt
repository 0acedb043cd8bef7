/*
 * Builds a new ExoPlayer on each call, using a default load control. Before returning it, the
 * method applies the caller's skip-silence flag, speed and pitch, then registers the listener, so
 * the player comes back already configured.
 */
package com.talviren.player.playback.device.exoplayer

import android.content.Context

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

@PublishedApi
internal object LocalExoPlayerFactoryImpl : LocalExoPlayerFactory {
    override fun create(
        context: Context,
        skipSilence: Boolean,
        speed: Float,
        pitch: Float,
        playerEventListener: Player.Listener,
    ) = ExoPlayer
        .Builder(context)
        .setLoadControl(DefaultLoadControl.Builder().build())
        .build()
        .apply {
            setSkipSilenceEnabled(skipSilence)
            // PlaybackParameters(1f, 1f) means normal speed and pitch. A speed or pitch of zero or
            // less fails the constructor's argument check.
            playbackParameters = PlaybackParameters(speed, pitch)
            addListener(playerEventListener)
        }
}
