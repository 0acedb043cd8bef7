/*
 * Builds a playback Queue for a media id from a list of browser media items.
 */
package com.talviren.player.provider.implementation.queue;

import android.support.v4.media.MediaBrowserCompat;

import com.talviren.player.playback.model.queue.Queue;

import java.util.List;

public interface QueuePlugin {

    abstract Queue getQueue(final String mediaId, final List<? extends MediaBrowserCompat.MediaItem> items);
}
