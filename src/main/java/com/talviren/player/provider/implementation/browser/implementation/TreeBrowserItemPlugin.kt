/*
 * Builds the children of a tree node for a media browser. It splits the parent media ID into a
 * root and a browsing path. Each provider item whose browsing path matches exactly becomes a
 * playable entry, and items lying deeper produce one browsable folder entry per next-level path.
 * Playable and folder entries come from one lazy sequence that shares a list of folder IDs already
 * emitted, so deduplication happens while the result is materialised. At the tree root a Recents
 * folder is appended, and inside that folder the recent items follow the regular entries.
 */
package com.talviren.player.provider.implementation.browser.implementation

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

import com.talviren.player.R
import com.talviren.player.provider.implementation.model.BrowserItemMapper
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.implementation.utils.BrowserPathUtils
import com.talviren.player.provider.search.PlayParams
import com.talviren.player.utils.ResourceHelper

/**
 * [TreeBrowserItemPlugin] is in charge to fill the library with tree like items.
 */
internal class TreeBrowserItemPlugin(private val resources: Resources) : AbstractBrowserItemPlugin(
    resources,
    rootPath = "rfplayer://player.tree.rf/",
    titleResId = R.string.browse_tree_root_title,
    subtitleResId = R.string.browse_tree_root_subtitle,
    iconResId = R.drawable.ic_browse_folder
) {

    /**
     * Any IllegalStateException becomes an empty list instead of propagating, including the
     * checkNotNull failures raised when the parent ID cannot be split into two parts.
     */
    override fun getMediaItems(
        items: List<ProviderItem>,
        recentItemUuids: List<String>,
        parentMediaBrowserId: String,
        playableOnly: Boolean,
        params: PlayParams?
    ): List<MediaBrowserCompat.MediaItem> = try {
        val splitPaths = BrowserPathUtils.splitBrowsingPath(parentMediaBrowserId)
        val rootPath = checkNotNull(splitPaths.getOrNull(0)) {
            "Cannot get media items list for parentMediaBrowserId=$parentMediaBrowserId, " +
                "because was not able to extract rootPath"
        }
        val browsingPath = checkNotNull(splitPaths.getOrNull(1)) {
            "Cannot get media items list for parentMediaBrowserId=$parentMediaBrowserId, " +
                "because was not able to extract browsingPath"
        }
        // The mapNotNull lambda below fills this list as the sequence is consumed, so each folder
        // ID is emitted once; for instance, two items at different depths under the same
        // next-level path yield a single folder entry.
        val browsableSubPaths = mutableListOf<String>()

        val playables = items
            .asSequence()
            .map { it.playableItem }
            .mapNotNull { playableItem ->
                val playableBrowsingPath = playableItem.browsingPath
                when {
                    // Items sitting directly in this node are mapped with their own browsing path
                    // in the media ID. The mapper rejects an empty media ID or root with
                    // IllegalArgumentException, and such items are simply dropped.
                    playableBrowsingPath == browsingPath -> {
                        try {
                            BrowserItemMapper.getPlayableFrom(rootPath, playableItem, true)
                        } catch (iae: IllegalArgumentException) {
                            null
                        }
                    }
                    // When only playable entries are requested, deeper items are skipped instead
                    // of becoming folders; this runs before the prefix test, so no folder ID is
                    // recorded for them.
                    playableOnly -> null
                    playableBrowsingPath.startsWith(browsingPath) -> {
                        val browsingPathNextItem = BrowserPathUtils
                            .buildNextLevelBrowsingPath(browsingPath, playableBrowsingPath)
                        // The folder ID is the root plus the next-level path, so opening it later
                        // splits back into the same root and a deeper browsing path.
                        val browsableItemMediaBrowserId = rootPath + browsingPathNextItem
                        if (browsableSubPaths.contains(browsableItemMediaBrowserId)) {
                            null
                        } else {
                            browsableSubPaths.add(browsableItemMediaBrowserId)
                            getBrowsableItem(browsableItemMediaBrowserId)
                        }
                    }
                    else -> null
                }
            }
        when {
            // The Recents folder is offered only at the top level and only when there is at least
            // one recent UUID.
            browsingPath == PATH_SEPARATOR && recentItemUuids.isNotEmpty() -> addRecentsBrowsableItem(
                playables,
                rootPath
            )
            // Inside the Recents folder, items whose own browsing path equals the recents path
            // come first, followed by the recent items.
            browsingPath == PATH_RECENTS -> addRecentsPlayableItems(
                playables,
                rootPath,
                items,
                recentItemUuids
            )
            else -> playables.toList()
        }
    } catch (ex: IllegalStateException) {
        listOf()
    }

    /**
     * We have to add recents item at the end, because they can be any other
     * current browsable item already exists (same Browsable title).
     */
    private fun addRecentsPlayableItems(
        playables: Sequence<MediaBrowserCompat.MediaItem>,
        rootPath: String,
        items: List<ProviderItem>,
        recentItemUuids: List<String>
    ): MutableList<MediaBrowserCompat.MediaItem> {
        // Converting the sequence here is what runs the mapping in getMediaItems. Recent items
        // follow recentItemUuids order; a UUID with no matching provider item, or an item the
        // mapper rejects, is left out, and a UUID listed twice yields two entries.
        val mutablePlayables = playables.toMutableList()
        mutablePlayables.addAll(
            recentItemUuids
                .mapNotNull { recentUuid ->
                    items
                        .firstOrNull { it.playableItem.uuid == recentUuid }
                        ?.playableItem
                        ?.let {
                            try {
                                // The parent ID is the root plus the recents path, without the
                                // item's own browsing path, so the entry's media ID stays under
                                // the Recents folder.
                                BrowserItemMapper.getPlayableFrom(
                                    rootPath + PATH_RECENTS,
                                    it,
                                    false
                                )
                            } catch (iae: IllegalArgumentException) {
                                null
                            }
                        }
                }
        )
        return mutablePlayables
    }

    /**
     * We have to add recents item at the end, because they can be any other
     * current browsable item already exists (same Browsable title).
     */
    private fun addRecentsBrowsableItem(
        playables: Sequence<MediaBrowserCompat.MediaItem>,
        rootPathNotNull: String
    ): MutableList<MediaBrowserCompat.MediaItem> {
        val mutablePlayables = playables.toMutableList()
        // Its media ID is root plus the recents path, the same value the PATH_RECENTS branch in
        // getMediaItems recognises when the folder is opened.
        val recentBrowsableItem = MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat.Builder()
                .setMediaId(rootPathNotNull + PATH_RECENTS)
                .setTitle(resources.getString(R.string.browse_tree_recent_title))
                .setIconUri(ResourceHelper.getResourceUri(resources, R.drawable.ic_browse_folder))
                .build(),
            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        )
        mutablePlayables.add(recentBrowsableItem)
        return mutablePlayables
    }

    /**
     * Return a [MediaBrowserCompat.MediaItem] corresponding to a Browsable item. Use the title of
     * the current item as title for this browsable item.
     */
    private fun getBrowsableItem(mediaPath: String) = MediaBrowserCompat.MediaItem(
        MediaDescriptionCompat.Builder()
            .setMediaId(mediaPath)
            .setTitle(getBrowsableTitle(mediaPath))
            .setIconUri(ResourceHelper.getResourceUri(resources, R.drawable.ic_browse_folder))
            .build(),
        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
    )

    /**
     * We use the last path segment as title.
     */
    private fun getBrowsableTitle(sourcePath: String): String? {
        return sourcePath
            .split("/".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .lastOrNull()
    }

    companion object {
        private val LOG_TAG = TreeBrowserItemPlugin::class.java.simpleName
        private const val PATH_SEPARATOR = "/"
        /**
         * It is compared against the whole browsing path, so only this exact value, with both
         * slashes, opens the Recents folder.
         */
        private const val PATH_RECENTS = "/recents/"
    }
}
