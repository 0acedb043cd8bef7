package com.talviren.player.playback.exoplayer

import android.content.Context

import com.google.android.exoplayer2.c2
import com.google.android.exoplayer2.s2

internal fun interface LocalExoPlayerFactory {

  fun create(
    context: Context,
    skipSilenceEnabled: Boolean,
    playbackSpeed: Float,
    playbackPitch: Float,
    playerEventListener: c2.a
  ): s2

  /**
   * Always returns the single LocalExoPlayerFactoryImpl object; there is no per-call state.
   */
  companion object {
    val instance: LocalExoPlayerFactory
      get() = LocalExoPlayerFactoryImpl
  }
}
