/*
 * Serves car browse requests through a page registry that is shared between browsing and playback.
 * loadChildren asks carLibrary for a parent's layout, maps it into a CarSection and stores each
 * child's action under its media id. loadItem later looks that action up by id, counts a hit,
 * resolves it into a Playlist through the media loader and maps it to media items with a start
 * position. loadPlaylist fetches a playlist by URI and registers every returned item as a playlist
 * action, so that loadItem can resolve those ids later too.
 */
package app.car.browse

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import app.di14.PlaylistProvider
import app.player.MediaId
import app.player.MediaRequest
import app.player.Playlist
import app.playback.MediaLoader
import app.car.CarAnalytics
import app.car.CarLibrary
import app.car.CarRequest as BrowseTarget
import media.mapping.PlaylistMapper
import model.ItemAction.Play as ResolvableItem
import model.ItemAction.Play.AodPlayback as PlaylistItem
import model.ItemAction.Play.LivePlayback as LiveItem
import model.MappedLayout

class CarBrowseTree
    constructor(
        private val carLibrary: CarLibrary,
        private val mapper: CarPageMapper,
        private val getPlaylistUseCase: MediaLoader,
        private val playlistMapper: PlaylistMapper,
        private val actionStore: PageRegistry,
        private val playlistProvider: PlaylistProvider,
    ) {
        suspend fun loadChildren(parent: BrowseTarget): Result<CarSection> {
            // The hit is counted only when the parent was registered before. A parent that was
            // never stored returns null here and is not counted.
            val page = actionStore.getPage(parent.toPageIdString())
            page?.source?.hit()
            // The app answers with the page's layout, mapped for the car.
            return carLibrary.handleRequest(parent).mapCatching { buildMediaBrowser(it as MappedLayout) }
        }

        // An unknown id, or an action that is not a Play, makes requireNotNull throw. runCatching
        // turns that into a failure, and the failure skips the hit, the resolve and the mapping.
        suspend fun loadItem(itemId: String) =
            runCatching { requireNotNull(actionStore.getPage(itemId) as? ResolvableItem) }
                .onSuccess { it.source.hit() }
                .mapCatching { resolveItem(it).getOrThrow() }
                .mapCatching(playlistMapper::toMediaItemsWithStartPosition)

        suspend fun loadPlaylist(mediaId: String): Result<MediaSession.MediaItemsWithStartPosition> {
            val result = playlistProvider.getPlaylist(MediaItem.RequestMetadata.Builder().setMediaUri(Uri.parse(mediaId)).build())
            // Each item is stored under its own mediaId, which lets a later loadItem call with
            // that id succeed.
            result.onSuccess { it.mediaItems.forEach { item -> storeMediaItemById(item) } }
            return result
        }

        private suspend fun resolveItem(item: ResolvableItem): Result<Playlist> =
            when (item) {
                is LiveItem -> fetchSingleItem(item)
                is PlaylistItem -> fetchPlaylistPage(item)
            }

        private suspend fun fetchSingleItem(item: LiveItem) =
            getPlaylistUseCase.loadMediaAt(listOf(MediaRequest.builder().build(MediaId.LiveId(item.uuid))), 0)

        // The start index is the first queue entry whose AodId equals the item's id. If no entry
        // matches, indexOfFirst gives -1, and that value is passed on unchanged.
        private suspend fun fetchPlaylistPage(item: PlaylistItem) =
            item.toItemList().let { queue ->
                getPlaylistUseCase.loadMediaAt(queue, queue.indexOfFirst { it.mediaId == MediaId.AodId(item.id) })
            }

        private fun storeMediaItemById(mediaItem: MediaItem) {
            actionStore.putPage(mediaItem.mediaId, createPlaylistItem(mediaItem.mediaId))
        }

        // The callback stores each child's action under its media id, so that loadItem can resolve
        // the child later.
        private fun buildMediaBrowser(builder: MappedLayout) =
            mapper.mapPage(builder) { item, mediaItem ->
                actionStore.putPage(mediaItem.mediaId, item.action)
            }

        // For "aod_123" this builds an AodPlayback with id "123", the ids list ["123"] and NoHit.
        private fun createPlaylistItem(mediaId: String) =
            listOf(
                stripAodPrefix(mediaId),
            ).let { PlaylistItem(stripAodPrefix(mediaId), it, CarAnalytics.NoHit) }

        private fun stripAodPrefix(mediaId: String) = mediaId.removePrefix("aod_")
    }
