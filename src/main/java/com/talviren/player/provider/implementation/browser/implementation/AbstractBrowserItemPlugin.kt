package com.talviren.player.provider.implementation.browser.implementation

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.talviren.player.provider.implementation.browser.BrowserItemPlugin
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.search.PlayParams
import com.talviren.player.utils.ResourceHelper

/**
 * The common code for the plugins.
 *
 * It is in charge of:
 * - delegating to the child plugins the actual treatments
 * - managing the plugin root path
 *
 */
abstract class AbstractBrowserItemPlugin(
    private val resources: Resources,
    protected val rootPath: String,
    private val titleResId: Int,
    private val subtitleResId: Int? = null,
    private val descriptionResId: Int? = null,
    private val iconResId: Int? = null
) : BrowserItemPlugin {

    // Retrieves the item related to a plugin "root"
    private fun getRootBrowsableItem(): MediaBrowserCompat.MediaItem {
        // N.B.: The subtitle, description and icon are optional.
        val extra = MediaDescriptionCompat.Builder()
        // Using rootPath as the media id means browsing into this item returns a parent id that
        // starts with rootPath, which routes the request back to this plugin.
        extra.setMediaId(rootPath)
        // The title is mandatory. A missing resource id makes getString throw
        // Resources.NotFoundException.
        extra.setTitle(resources.getString(titleResId))
        // Each optional field is set only when its resource id is given.
        subtitleResId?.let { extra.setSubtitle(resources.getString(it)) }
        descriptionResId?.let { extra.setDescription(resources.getString(it)) }
        iconResId?.let { extra.setIconUri(ResourceHelper.getResourceUri(resources, it)) }
        return MediaBrowserCompat.MediaItem(extra.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    // BrowserItemPlugin
    override fun getChildrenMediaItems(
        items: List<ProviderItem>,
        recentItemUuids: List<String>,
        parentMediaBrowserId: String,
        refresh: Boolean,
        params: PlayParams?,
    ): List<MediaBrowserCompat.MediaItem> {
        // Skip useless cases
        return when {
            // Hub case
            parentMediaBrowserId == "rfplayer://" ->
                listOf(getRootBrowsableItem())
            // Useless case
            !parentMediaBrowserId.startsWith(rootPath) ->
                listOf()
            // Plugin specific case
            else ->
                getMediaItems(items, recentItemUuids, parentMediaBrowserId, refresh, params)
        }
    }

    // Has to be implemented by plugin
    abstract fun getMediaItems(
        items: List<ProviderItem>,
        recentItemUuids: List<String>,
        parentMediaBrowserId: String,
        refresh: Boolean,
        params: PlayParams?,
    ): List<MediaBrowserCompat.MediaItem>
}
