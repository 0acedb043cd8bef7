/*
 * Maps a source URI to the MediaSource that the local player will play.
 */
package com.talviren.player.playback.exoplayer

import android.net.Uri

import com.google.android.exoplayer2.source.MediaSource

internal fun interface LocalMediaSourceFactory {
  fun create(sourceUri: Uri): MediaSource
}
