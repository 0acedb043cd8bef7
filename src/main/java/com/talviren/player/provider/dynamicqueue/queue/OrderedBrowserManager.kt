/*
 * Holds an in-memory map from playlist id to ordered uuid and playlist pairs. invalidate rebuilds
 * it from both repositories, and the browser reads it through playlistIds and
 * getUuidsWithAssociatedPlaylist. Readers see the most recent rebuild, and before the first
 * rebuild both return empty results.
 */
package com.talviren.player.provider.dynamicqueue.queue

import com.talviren.player.provider.dynamicqueue.repository.OrderedItemUuidRepository
import com.talviren.player.provider.dynamicqueue.repository.PlaylistRepository
import com.talviren.player.provider.dynamicqueue.repository.datastore.PlaylistEntity

import java.util.concurrent.ConcurrentHashMap

/**
 * Class helping to manage the ordered browser cache.
 */
class OrderedBrowserManager(
  private val orderedItemUuidRepository: OrderedItemUuidRepository,
  private val playlistRepository: PlaylistRepository
) {
  /**
   * Each value list is replaced whole rather than mutated, so a list that a reader has already
   * fetched is never changed.
   */
  private val mapPlaylistIdsWithItems = ConcurrentHashMap<Long, List<UuidWithPlaylist>>()

  data class UuidWithPlaylist(
    val uuid: String,
    val playlist: Playlist
  )

  data class Playlist(
    val title: String?,
    val subtitle: String?,
    val isPersisted: Boolean,
  )

  private fun PlaylistEntity.buildPlaylist(): Playlist = Playlist(title, subTitle, persisted)

  internal val playlistIds: List<Long>
    get() = mapPlaylistIdsWithItems.keys().toList()

  internal fun getUuidsWithAssociatedPlaylist(playlistId: Long): List<UuidWithPlaylist> =
    mapPlaylistIdsWithItems[playlistId] ?: emptyList()

  internal suspend fun invalidate() {
    val orderedItemUuids = orderedItemUuidRepository.getAll()
    with(playlistRepository.getAll()) {
      // Only the first persisted playlist in repository order is used; if none is persisted, each
      // playlist gets only its own uuids.
      val persistedPlaylist = firstOrNull { playlist ->
        playlist.persisted
      }
      // Removes the ids of playlists that are no longer in the repository, so their folders
      // disappear from the root.
      mapPlaylistIdsWithItems.keys.retainAll(map { playlist -> playlist.id }.toSet())
      // Each playlist gets its own uuids plus every uuid of the persisted playlist, in the order
      // of orderedItemUuidRepository.getAll(). Example: playlist 1 is persisted, uuid a is in
      // playlist 1 and b in playlist 2; playlist 1 gets [a], and playlist 2 gets [a, b], with a
      // tagged with playlist 1's title.
      forEach { dbPlaylist ->
        mapPlaylistIdsWithItems[dbPlaylist.id] = orderedItemUuids.filter { queue ->
          queue.playlistId == dbPlaylist.id ||
              (persistedPlaylist != null && queue.playlistId == persistedPlaylist.id)
        }.map { orderedItemUuidEntity ->
          UuidWithPlaylist(
            orderedItemUuidEntity.uuid,
            if (persistedPlaylist != null && orderedItemUuidEntity.playlistId == persistedPlaylist.id)
              persistedPlaylist.buildPlaylist() else dbPlaylist.buildPlaylist()
          )
        }
      }
    }
  }
}
