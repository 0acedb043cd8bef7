/*
 * Creates a configured local SimpleExoPlayer from the caller's options and listener. The
 * companion's instance always resolves to the shared LocalExoPlayerFactoryImpl object.
 */
package com.talviren.player.playback.exoplayer

import android.content.Context

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

internal fun interface LocalExoPlayerFactory {

  fun create(
    context: Context,
    skipSilenceEnabled: Boolean,
    playbackSpeed: Float,
    playbackPitch: Float,
    playerEventListener: Player.Listener
  ): SimpleExoPlayer

  companion object {
    val instance: LocalExoPlayerFactory
      get() = LocalExoPlayerFactoryImpl
  }
}
