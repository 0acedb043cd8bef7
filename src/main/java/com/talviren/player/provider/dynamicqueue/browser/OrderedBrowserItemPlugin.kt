/*
 * Exposes the dynamic queue as a media browser tree. The root lists one browsable folder per
 * playlist id cached by OrderedBrowserManager, and each folder lists playable items. getMediaItems
 * routes on parentMediaBrowserId. For a folder, it extracts the playlist id, asks the manager for
 * that playlist's uuid and playlist pairs, matches them by uuid against the provider items passed
 * in, and maps each match to a playable MediaItem whose extras describe its playlist section. The
 * manager's cache is filled only by invalidate, so browsing shows nothing until invalidate has
 * run.
 */
package com.talviren.player.provider.dynamicqueue.browser

import android.content.res.Resources
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
import android.support.v4.media.MediaDescriptionCompat

import com.talviren.player.R
import com.talviren.player.provider.dynamicqueue.queue.OrderedBrowserManager
import com.talviren.player.provider.dynamicqueue.utils.PlaylistHelper
import com.talviren.player.provider.implementation.browser.implementation.AbstractBrowserItemPlugin
import com.talviren.player.provider.implementation.model.BrowserItemMapper
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.search.PlayParams
import com.talviren.player.utils.ResourceHelper

class OrderedBrowserItemPlugin(
  private val resources: Resources,
  private val orderedBrowserManager: OrderedBrowserManager
) : AbstractBrowserItemPlugin(
  resources,
  "rfplayer://player.dynamic.queue.rf/",
  R.string.browse_dynamic_queue_title,
  R.string.browse_dynamic_queue_subtitle,
  null,
  R.drawable.ic_browse_folder
) {
  /**
   * Builds a folder entry with the folder icon; FLAG_BROWSABLE makes clients open it as a
   * container rather than play it.
   */
  private fun buildBrowsableItem(title: String, mediaId: String): MediaItem {
    val description = MediaDescriptionCompat.Builder()
      .setMediaId(mediaId)
      .setTitle(title)
      .setIconUri(ResourceHelper.getResourceUri(resources, R.drawable.ic_browse_folder))
      .build()
    return MediaItem(description, FLAG_BROWSABLE)
  }

  /**
   * Null or empty title and subtitle are left out of the extras, while the persisted flag is
   * always written. An IllegalArgumentException from the mapper gives null, so the caller's
   * mapNotNull drops that item instead of failing the whole listing.
   */
  private fun buildPlayableItem(
    parentMediaBrowserId: String,
    sectionTitle: String?,
    sectionSubtitle: String?,
    isPersisted: Boolean,
    item: PlayableItem
  ): MediaItem? {
    return try {
      val extras = Bundle().apply {
        if (!sectionTitle.isNullOrEmpty()) {
          putString("EXTRA_QUEUE_ITEM_SECTION_TITLE_KEY", sectionTitle)
        }
        if (!sectionSubtitle.isNullOrEmpty()) {
          putString("EXTRA_QUEUE_ITEM_SECTION_SUBTITLE_KEY", sectionSubtitle)
        }
        putBoolean("EXTRA_QUEUE_ITEM_IS_PERSISTED_KEY", isPersisted)
      }
      BrowserItemMapper.getPlayableFrom(
        rootPath = parentMediaBrowserId,
        from = item,
        extras = extras
      )
    } catch (e: IllegalArgumentException) {
      null
    }
  }

  /**
   * Titles use the prefix and the id: for example, id 7 gives the title "playlist-7" and the media
   * id rootPath + "7/". Entries follow the order of the manager's keys.
   */
  private fun getRootItems(): List<MediaItem> {
    val items = mutableListOf<MediaItem>()
    items.addAll(
      orderedBrowserManager.playlistIds.map { playlistId ->
        buildBrowsableItem(
          "$PLAYLIST_PATH_PREFIX$playlistId",
          rootPath + playlistId + "/"
        )
      })
    return items
  }

  override fun getMediaItems(
    items: List<ProviderItem>,
    recentItemUuids: List<String>,
    parentMediaBrowserId: String,
    playerControllerIsPlaying: Boolean,
    playParams: PlayParams?
  ): List<MediaItem> = when {
    // The exact-match case must come before the prefix test, because the root path also starts
    // with itself; parents outside the root get no children.
    parentMediaBrowserId == rootPath -> getRootItems()
    parentMediaBrowserId.startsWith(rootPath) -> getRootItems(parentMediaBrowserId, items)
    else -> emptyList()
  }

  /**
   * Rebuilds the manager's cache from its repositories; it suspends because the repository reads
   * do.
   */
  internal suspend fun invalidate() {
    orderedBrowserManager.invalidate()
  }

  /**
   * A path with no extractable playlist id yields an empty list. Items keep the cache's uuid
   * order; each uuid takes the first provider item with the same uuid, and uuids with no such item
   * are skipped. Provider items that are absent from the cache are never shown.
   */
  private fun getRootItems(
    parentMediaBrowserId: String,
    items: List<ProviderItem>
  ): List<MediaItem> = mutableListOf<MediaItem>().apply {
    PlaylistHelper.extractPlaylistIdFromParentMediaBrowserId(parentMediaBrowserId)
      ?.let { playlistId ->
        addAll(
          orderedBrowserManager.getUuidsWithAssociatedPlaylist(
            playlistId
          ).mapNotNull { queueUuidData ->
            val foundedItem = items.firstOrNull { item ->
              item.playableItem.uuid == queueUuidData.uuid
            }
            foundedItem?.let {
              buildPlayableItem(
                parentMediaBrowserId,
                queueUuidData.playlist.title,
                queueUuidData.playlist.subtitle,
                queueUuidData.playlist.isPersisted,
                foundedItem.playableItem
              )
            }
          })
      }
  }

  companion object {
    private const val PLAYLIST_PATH_PREFIX = "playlist-"
    private val LOG_TAG: String = OrderedBrowserItemPlugin::class.java.simpleName
  }
}
