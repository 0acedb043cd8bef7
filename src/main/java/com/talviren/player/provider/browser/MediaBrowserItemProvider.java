/*
 * Supplies the browsable child media items under a parent id, given a forceRefresh flag and play
 * parameters.
 */
package com.talviren.player.provider.browser;

import android.support.v4.media.MediaBrowserCompat;

import com.talviren.player.provider.search.PlayParams;

import java.util.List;

public interface MediaBrowserItemProvider {
    List<MediaBrowserCompat.MediaItem> getChildrenMediaItems(
            String parentId,
            boolean forceRefresh,
            PlayParams playParams);
}
