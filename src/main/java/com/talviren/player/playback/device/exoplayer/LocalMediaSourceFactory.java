/*
 * Builds an ExoPlayer MediaSource for the media at a given Uri.
 */
package com.talviren.player.playback.device.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

public interface LocalMediaSourceFactory {
    public MediaSource create(Uri mediaUri);
}
