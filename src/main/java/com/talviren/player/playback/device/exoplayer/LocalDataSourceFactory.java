/*
 * Factory that yields an ExoPlayer DataSource.Factory, which in turn opens data sources.
 */
package com.talviren.player.playback.device.exoplayer;

import com.google.android.exoplayer2.upstream.DataSource;

public interface LocalDataSourceFactory {

    public DataSource.Factory create();
}
