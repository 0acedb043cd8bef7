/*
 * Serves the media browser's search root with a fixed path and a fixed title, subtitle and icon. A
 * media-items request becomes a blocking call that hands the play parameters to the injected
 * search parser. The parser builds its items under the plugin's root path. Any failure is logged
 * with the params and turns into an empty list, so the browser shows no results instead of an
 * error.
 */
package com.talviren.playerlegacy.plugins

import android.content.Context
import android.support.v4.media.MediaBrowserCompat

import com.talviren.player.R
import com.talviren.player.provider.implementation.browser.implementation.AbstractBrowserItemPlugin
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.search.PlayParams

import javax.inject.Inject

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.util.ErrorLogger
import com.talviren.playerlegacy.search.PlayerSearchParser

import kotlinx.coroutines.runBlocking

class SearchBrowserItemPlugin @Inject constructor(
    private val playerSearchParser: PlayerSearchParser,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    context: Context,
) : AbstractBrowserItemPlugin(
    context.resources,
    rootPath = "rfplayer://player.search.rf/",
    titleResId = R.string.browse_search_root_title,
    subtitleResId = R.string.browse_search_root_subtitle,
    iconResId = R.drawable.ic_browse_folder
) {
    override fun getMediaItems(
        items: List<ProviderItem>,
        recentItemUuids: List<String>,
        parentMediaBrowserId: String,
        forceFreshData: Boolean,
        params: PlayParams?
    ): List<MediaBrowserCompat.MediaItem> = try {
        // Passes rootPath, not parentMediaBrowserId, so items are always built under the search
        // root whichever node was browsed.
        runBlocking(coroutineDispatcherProvider.default) {
            playerSearchParser.parse(rootPath, params)
        }
    } catch (exception: Throwable) {
        ErrorLogger.log("Could not parse search query = $params", exception)
        // Every Throwable ends here, including a rejected null params, so callers never see a
        // search failure.
        emptyList()
    }
}
