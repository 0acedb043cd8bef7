package com.talviren.player.playback.exoplayer

import android.content.Context

import com.google.android.exoplayer2.c2
import com.google.android.exoplayer2.q2
import com.google.android.exoplayer2.r0
import com.google.android.exoplayer2.s2
import com.google.android.exoplayer2.y1

internal object LocalExoPlayerFactoryImpl : LocalExoPlayerFactory {
  private const val BUFFER_FOR_PLAYBACK_MS = 2500
  private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000
  /**
   * Keeps between 350 and 400 seconds of media buffered, far more than the start thresholds of 2.5
   * s and 5 s after a rebuffer.
   */
  private const val MIN_BUFFER_MS = 350_000
  private const val MAX_BUFFER_MS = 400_000

  override fun create(
    context: Context,
    skipSilenceEnabled: Boolean,
    playbackSpeed: Float,
    playbackPitch: Float,
    playerEventListener: c2.a
  ): s2 {
    val playerBuilder = q2(context)
      .apply {
        val loadControl = r0.a()
          .b(MIN_BUFFER_MS, MAX_BUFFER_MS, BUFFER_FOR_PLAYBACK_MS, BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
          .a()
        A(loadControl)
      }

    // Speed, pitch, silence skipping and the listener are applied after build, so the listener is
    // attached before any media is prepared.
    return playerBuilder.w().apply {
      W0(skipSilenceEnabled)
      V0(y1(playbackSpeed, playbackPitch))
      I(playerEventListener)
    }
  }
}
