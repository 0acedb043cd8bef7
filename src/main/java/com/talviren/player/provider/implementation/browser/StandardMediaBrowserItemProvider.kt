package com.talviren.player.provider.implementation.browser

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import com.talviren.player.provider.browser.MediaBrowserItemProvider
import com.talviren.player.provider.implementation.browser.implementation.FlatBrowserItemPlugin
import com.talviren.player.provider.implementation.browser.implementation.SearchBrowserItemPlugin
import com.talviren.player.provider.implementation.browser.implementation.TreeBrowserItemPlugin
import com.talviren.player.provider.implementation.repository.ItemsRepository
import com.talviren.player.provider.implementation.repository.RecentsRepository
import com.talviren.player.provider.search.PlayParams

/**
 * Implementation for a generic [MediaBrowserItemProvider].
 *
 * It gathers a collection of [BrowserItemPlugin]s with a default minimal basic set.
 *
 */
internal class StandardMediaBrowserItemProvider(
    resources: Resources,
    private val itemsRepository: ItemsRepository,
    private val recentsRepository: RecentsRepository? = null,
) : MediaBrowserItemProvider {

    // The related plugins, to be fed from outside
    private val plugins: MutableList<BrowserItemPlugin> = mutableListOf(
        FlatBrowserItemPlugin(resources),
        TreeBrowserItemPlugin(resources),
        SearchBrowserItemPlugin(resources)
    )

    // Adds a related browsing plugin
    fun addPlugin(plugin: BrowserItemPlugin) {
        // Added plugins run after the three defaults, so their items are appended after the
        // default plugins' items in every merged result.
        plugins += plugin
    }

    // MediaBrowserItemProvider
    override fun getChildrenMediaItems(
        parentMediaBrowserId: String?,
        refresh: Boolean,
        params: PlayParams?,
    ): List<MediaBrowserCompat.MediaItem> {
        // Skip empty cases
        if (parentMediaBrowserId.isNullOrEmpty() || parentMediaBrowserId == "rfplayer://player.empty.rf/") {
            // Null, empty and the empty-player id return no items before any repository is read.
            return listOf()
        }

        // Gather data
        val allItems = itemsRepository.getAll()
        // Without a recents repository, plugins receive an empty recents list.
        val recentUuids = recentsRepository?.getRecentItemUuids() ?: emptyList()

        // Redirect, iterating over a snapshot of the plugins
        val items = mutableListOf<MediaBrowserCompat.MediaItem>()
        // The copy lets addPlugin run during iteration without a ConcurrentModificationException.
        // Results are concatenated in plugin order, with no deduplication.
        plugins.toList().forEach { items += it.getChildrenMediaItems(
            allItems, recentUuids, parentMediaBrowserId, refresh, params)
        }
        return items
    }
}
