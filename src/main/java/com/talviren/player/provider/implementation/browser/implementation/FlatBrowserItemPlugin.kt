/*
 * Lists every provider item directly under the flat root, with no hierarchy, once the base class
 * has routed a parent id starting with that root here. Each item's playable part is turned into a
 * media item by BrowserItemMapper; the recents, refresh flag and play params are not used.
 */
package com.talviren.player.provider.implementation.browser.implementation

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import com.talviren.player.R
import com.talviren.player.provider.implementation.model.BrowserItemMapper
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.search.PlayParams

/**
 * Controls and handles the "flat" plugin.
 *
 */
internal class FlatBrowserItemPlugin(resources: Resources) : AbstractBrowserItemPlugin(
    resources, "rfplayer://player.flat.rf/",
    R.string.browse_flat_root_title, R.string.browse_flat_root_subtitle,
    iconResId = R.drawable.ic_browse_folder
) {
    // AbstractBrowserItemPlugin
    override fun getMediaItems(
        items: List<ProviderItem>,
        recentItemUuids: List<String>,
        parentMediaBrowserId: String,
        refresh: Boolean,
        params: PlayParams?,
    ): List<MediaBrowserCompat.MediaItem> {
        val browserItems = mutableListOf<MediaBrowserCompat.MediaItem>()
        items.forEach { item ->
            val converted = try {
                BrowserItemMapper.getPlayableFrom(rootPath, item.playableItem)
            } catch (e: IllegalArgumentException) {
                // An item the mapper rejects is skipped, so one bad entry does not empty the whole
                // listing.
                null
            }
            converted?.let { browserItems += it }
        }
        return browserItems
    }
}
