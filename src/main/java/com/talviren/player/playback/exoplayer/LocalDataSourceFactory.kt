/*
 * Supplies the DataSource.Factory that local media sources read through.
 */
package com.talviren.player.playback.exoplayer

import com.google.android.exoplayer2.upstream.DataSource

internal fun interface LocalDataSourceFactory {
  fun create(): DataSource.Factory
}
