/*
 * Answers a car head unit's media-items request by passing the parent browser id to the navigator
 * and returning its list synchronously. Subclasses supply the root path and the title and subtitle
 * resources, and every instance uses the folder icon. Errors are logged and then rethrown.
 */
package com.talviren.playerlegacy.plugins

import android.content.Context
import android.support.v4.media.MediaBrowserCompat

import com.talviren.player.provider.implementation.browser.implementation.AbstractBrowserItemPlugin
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.search.PlayParams
import com.talviren.playerlegacy.R

import com.talviren.util.ErrorLogger
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.auto.domain.navigation.CarHeadUnitNavigator

import kotlinx.coroutines.runBlocking

abstract class CarBrowserItemPlugin(
    private val carHeadUnitNavigator: CarHeadUnitNavigator,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    context: Context,
    rootPath: String,
    titleRes: Int,
    subtitleRes: Int,
) : AbstractBrowserItemPlugin(
    context.resources,
    rootPath,
    titleRes,
    subtitleRes,
    iconResId = R.drawable.ic_browse_folder,
) {
    override fun getMediaItems(
        items: List<ProviderItem>,
        recentItemUuids: List<String>,
        parentMediaBrowserId: String,
        forceFreshData: Boolean,
        params: PlayParams?
    ): List<MediaBrowserCompat.MediaItem> = try {
        // Blocks the calling thread until start finishes on the default dispatcher. Only
        // parentMediaBrowserId is used, and the items, recent ids, forceFreshData and params are
        // ignored.
        runBlocking(coroutineDispatcherProvider.default) {
            carHeadUnitNavigator.start(parentMediaBrowserId)
        }
    } catch (exception: Throwable) {
        ErrorLogger.log("Error when retrieving media items for CarBrowserItem", exception)
        // Rethrowing after logging means the caller still sees the failure. The search plugin does
        // the opposite and swallows it.
        throw exception
    }
}
