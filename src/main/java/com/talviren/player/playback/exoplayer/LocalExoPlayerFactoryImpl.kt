/*
 * Builds a SimpleExoPlayer with a custom buffering policy. It then applies silence skipping,
 * speed, pitch and the event listener before handing the player back.
 */
package com.talviren.player.playback.exoplayer

import android.content.Context

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

internal object LocalExoPlayerFactoryImpl : LocalExoPlayerFactory {
  /**
   * Playback starts once 2.5 s is buffered, or once 5 s is buffered after a rebuffer. Neither
   * value may exceed MIN_BUFFER_MS, or the load control builder rejects them.
   */
  private const val BUFFER_FOR_PLAYBACK_MS = 2500
  private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000
  /**
   * Loading keeps roughly 350 to 400 s of media ahead of the play position.
   */
  private const val MIN_BUFFER_MS = 350_000
  private const val MAX_BUFFER_MS = 400_000

  override fun create(
    context: Context,
    skipSilenceEnabled: Boolean,
    playbackSpeed: Float,
    playbackPitch: Float,
    playerEventListener: Player.Listener
  ): SimpleExoPlayer {
    val playerBuilder = SimpleExoPlayer.Builder(context)
      .apply {
        val loadControl = DefaultLoadControl.Builder()
          .setBufferDurationsMs(MIN_BUFFER_MS, MAX_BUFFER_MS, BUFFER_FOR_PLAYBACK_MS, BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
          .build()
        setLoadControl(loadControl)
      }

    return playerBuilder.build().apply {
      setSkipSilenceEnabled(skipSilenceEnabled)
      setPlaybackParameters(PlaybackParameters(playbackSpeed, playbackPitch))
      addListener(playerEventListener)
    }
  }
}
