/*
 * Filters the provider items against the text carried by a FromSearch parameter and returns them
 * as playable media items under the search root. getMediaItems runs the search inside runBlocking
 * on the Default dispatcher and turns any thrown failure into an empty list. toQuery picks the
 * text that fits the search focus, and a case-insensitive substring test over title, subtitle and
 * description decides a match. An empty query or no match at all returns every item, while null or
 * other params return nothing.
 */
package com.talviren.player.provider.implementation.browser.implementation

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import com.talviren.player.R
import com.talviren.player.provider.implementation.model.BrowserItemMapper
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.search.PlayParams
import com.talviren.player.provider.search.PlayParams.FromSearch
import com.talviren.player.provider.search.PlayParams.FromUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Controls and handles the "search" plugin.
 *
 */
internal class SearchBrowserItemPlugin(resources: Resources) : AbstractBrowserItemPlugin(
    resources, "rfplayer://player.search.rf/",
    R.string.browse_search_root_title, R.string.browse_search_root_subtitle,
    iconResId = R.drawable.ic_browse_folder
) {
    // Infers the given item matches
    private fun match(item: PlayableItem, query: String) = (item.title + item.subtitle + item.description)
        .contains(query, ignoreCase = true)

    // Searches the given items
    private fun searchPlayableItems(items: List<ProviderItem>, params: PlayParams?): List<PlayableItem> {
        // Skip any empty cases
        if (items.isEmpty() || params is FromUri) {
            // A URI-based play request is not a search, so nothing is listed.
            return listOf()
        }

        return when (params) {
            is FromSearch -> {
                val allItems = items.map { it.playableItem }
                val query = params.toQuery()
                when {
                    query.isNullOrEmpty() -> allItems
                    else -> {
                        // For example, the query "jazz" matches an item titled "Night" with
                        // subtitle "Jazz live", since the three fields are joined and compared
                        // ignoring case.
                        val matches = allItems.filter { match(it, query) }
                        // When no match, fallback to display all
                        if (matches.isNotEmpty()) matches else allItems
                    }
                }
            }

            // Unfit search type for this plugin
            else -> listOf()
        }
    }

    // Picks the search text matching the search focus
    private fun FromSearch?.toQuery(): String? {
        if (this == null) {
            return null
        }
        // The unstructured flag is checked first, so a free-form query wins over any focus field;
        // with no flag set the query is null and all items are returned.
        return when {
            isUnstructured -> query
            isRadioFocus -> radioChannel
            isAlbumFocus -> album
            isArtistFocus -> artist
            isGenreFocus -> genre
            isSongFocus -> song
            else -> null
        }
    }

    // AbstractBrowserItemPlugin
    override fun getMediaItems(
        items: List<ProviderItem>,
        recentItemUuids: List<String>,
        parentMediaBrowserId: String,
        refresh: Boolean,
        params: PlayParams?,
    ): List<MediaBrowserCompat.MediaItem> {
        // Runs the search blocking on a background dispatcher, any failure giving an empty result
        return runCatching {
            runBlocking(Dispatchers.Default) {
                searchPlayableItems(items, params).map { BrowserItemMapper.getPlayableFrom(rootPath, it) }
            }
        }.getOrDefault(listOf())
    }
}
