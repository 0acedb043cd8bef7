/*
 * Contract for turning ProviderItem parents and child identifiers into MediaBrowserCompat media
 * items for a browser path, listed flat or nested according to isFlat.
 */
package com.talviren.player.provider.implementation.browser;

import android.support.v4.media.MediaBrowserCompat;

import com.talviren.player.provider.implementation.model.ProviderItem;
import com.talviren.player.provider.search.PlayParams;

import java.util.List;

public interface BrowserItemPlugin {
    public abstract List<MediaBrowserCompat.MediaItem> getChildrenMediaItems(List<ProviderItem> parents, List<String> children, String browserPath, boolean isFlat, PlayParams playParams);
}
