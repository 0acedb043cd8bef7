/*
 * Turns the app's stations and on-demand tracks into items of a dynamic playback queue, building
 * on DynamicQueueMediaProvider. Plugins registered at construction call back into private
 * handlers, which publish QueueAction events on a shared flow for whoever collects getEventFlow.
 * One Mutex guards many reads and writes of the inherited item store, while favorite updates,
 * online/offline swaps and queue insertions reach the store without taking it. Items are found by
 * media ids built with MediaIdHelper, and on-demand tracks switch between online and offline
 * sources by copying each item through builders.
 */
package com.talviren.playerlegacy.provider

import android.content.Context
import android.content.res.Resources
import com.talviren.util.ErrorLogger
import com.talviren.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.domain.player.catalog.extra.PlayableItemExtrasMapper
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.provider.MediaProviderContract
import com.talviren.domain.station.Station
import com.talviren.domain.utils.extension.queueSectionFallback
import com.talviren.player.action.plugins.favorite.addActionFavoriteExtra
import com.talviren.player.action.plugins.speed.SpeedCustomActionsPlugin
import com.talviren.player.provider.dynamicqueue.DynamicQueueMediaProvider
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.PlayableSource
import com.talviren.playerlegacy.R
import com.talviren.playerlegacy.catalog.PlayableAodItemCatalog
import dh.DiffusionPlaybackEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nj.MediaIdHelper
import oj.PlayableItemLiveMapper
import rj.FavoriteActionPlugin
import rj.PlayableItemActionPlugin
import rj.QueueAction

class AppRFMediaProvider @Inject constructor(
    context: Context,
    private val aodItemCatalog: PlayableAodItemCatalog,
    private val playableItemExtrasMapper: PlayableItemExtrasMapper,
    private val playableItemLiveMapper: PlayableItemLiveMapper,
) : DynamicQueueMediaProvider(context),
    MediaProviderContract {
    private val mutex = Mutex()
    /**
     * With replay = 1 a new collector first receives the latest action. emitAction uses tryEmit,
     * which never suspends and whose Boolean result is ignored, so an action that cannot be
     * buffered is dropped.
     */
    private val eventFlow = MutableSharedFlow<QueueAction>(replay = 1)
    private val resources: Resources = context.resources

    init {
        addPlugin(SpeedCustomActionsPlugin(resources))
        // The plugin gets enableFavoriteAction as its callback, so favorite toggles end up as
        // QueueAction events instead of changing the store directly.
        addPlugin(
            FavoriteActionPlugin(
                resources,
                playableItemExtrasMapper,
                ::enableFavoriteAction
            )
        )
        addPlugin(
            PlayableItemActionPlugin(
                resources,
                ::selectPlayableItem
            )
        )
    }

    override suspend fun getFirstItemMediaId(): String? = mutex.withLock { getFirstItem()?.mediaId }

    private fun enableFavoriteAction(item: PlayableItem, isEnabled: Boolean) {
        val extras = playableItemExtrasMapper.map(item.extras)
        // Only live extras whose favorite type is TRACK give TrackFavoriteToggled. Live extras of
        // any other type, and any non-live extras, fall through to LiveFavoriteToggled.
        when {
            extras is PlayableItemExtras.LiveExtras &&
                extras.getFavoriteType() == PlayableItemExtras.LiveExtras.FavoriteType.TRACK -> {
                emitAction(QueueAction.TrackFavoriteToggled(item, isEnabled))
            }

            else -> {
                emitAction(QueueAction.LiveFavoriteToggled(item, isEnabled))
            }
        }
    }

    private fun selectPlayableItem(item: PlayableItem) {
        emitAction(QueueAction.ItemSelected(item))
    }

    override suspend fun updateFavorite(mediaId: String, isFavorite: Boolean) {
        // Only the first item with this media id is updated, and an unknown id returns without any
        // effect.
        val item = findItemsByMediaId(mediaId).firstOrNull() ?: return
        // The copy keeps every field of the stored item and only replaces its extras, passing true
        // and the requested state to addActionFavoriteExtra.
        val updated = PlayableItem.Builder()
            .copy(item)
            .setExtras_2(item.extras.addActionFavoriteExtra(true, isFavorite))
            .build()
        // This lookup runs outside the mutex, and only this save step takes the lock.
        createOrUpdateItem(updated)
    }

    fun getEventFlow(): SharedFlow<QueueAction> = eventFlow

    override suspend fun getPlayableItemUuids(stationId: String): List<String> = mutex.withLock {
        val itemsMediaId = MediaIdHelper.stationMediaId(stationId)
        // Station items are looked up under the station-form media id, not the plain station id.
        findItemByMediaIdSync(itemsMediaId).map { it.uuid }
    }

    override fun getMediaIdForStation(stationId: String): String {
        return MediaIdHelper.stationMediaId(stationId)
    }

    override suspend fun createOrUpdateItem(station: Station) {
        val item = playableItemLiveMapper.toPlayableItem(station)
        val currentItems = getItemsByMediaId(item.mediaId)
        // A station is added only when no item with its media id exists, so an existing item is
        // left unchanged.
        if (currentItems.isEmpty()) {
            persistItem(item)
        }
    }

    override suspend fun swapToOnline(trackIds: List<String>) {
        // Each track is checked under both its default and its SECONDARY media id format, so items
        // stored under either form are converted.
        trackIds.forEach { trackId ->
            listOf(
                MediaIdHelper.aodMediaId(trackId),
                MediaIdHelper.aodMediaId(
                    trackId,
                    MediaIdHelper.MediaIdFormat.DefaultMediaIdFormat.SECONDARY
                )
            ).forEach {
                val aodItems = findItemsByMediaId(it)
                saveItems(aodItems.toOnlineItems())
            }
        }
    }

    override suspend fun swapToOffline(trackId: String, localPath: String) {
        listOf(
            MediaIdHelper.aodMediaId(trackId),
            MediaIdHelper.aodMediaId(
                trackId,
                MediaIdHelper.MediaIdFormat.DefaultMediaIdFormat.SECONDARY
            )
        ).forEach {
            val aodItems = findItemsByMediaId(it)
            saveItems(aodItems.toOfflineItems(localPath))
        }
    }

    /**
     * An empty list skips the store call, since a track may have no item under one of its two id
     * formats.
     */
    private suspend fun saveItems(aodItems: List<PlayableItem>) {
        if (aodItems.isNotEmpty()) {
            addOrUpdateItems(aodItems)
        }
    }

    private fun List<PlayableItem>.toOfflineItems(localPath: String): List<PlayableItem> {
        // An item whose source conversion throws IllegalArgumentException is logged and dropped.
        // The result can therefore be shorter than the input, and the dropped item stays stored
        // with its old source.
        return mapNotNull { item ->
            try {
                PlayableItem.Builder().copy(item)
                    .setSource_2(PlayableSource.Builder().aodFromOnlineToOffline(item.source, localPath))
                    .build()
            } catch (e: IllegalArgumentException) {
                ErrorLogger.log("PlayableSource can't be updated!", e)
                null
            }
        }
    }

    private fun List<PlayableItem>.toOnlineItems(): List<PlayableItem> {
        return mapNotNull { item ->
            try {
                PlayableItem.Builder().copy(item)
                    .setSource_2(PlayableSource.Builder().aodFromOfflineToOnline(item.source))
                    .build()
            } catch (e: IllegalArgumentException) {
                ErrorLogger.log("PlayableSource can't be updated!", e)
                null
            }
        }
    }

    private fun emitAction(action: QueueAction) {
        eventFlow.tryEmit(action)
    }

    override suspend fun deleteItemByUuid(uuid: String) {
        mutex.withLock {
            removeItemByUuid(uuid)
        }
    }

    /**
     * This read does not take the mutex.
     */
    override suspend fun getLastQueueItemMediaId(): String? = getLastDynamicQueueItemMediaId()

    suspend fun getItemsByMediaId(mediaId: String): List<PlayableItem> {
        return mutex.withLock {
            findItemByMediaIdSync(mediaId)
        }
    }

    suspend fun createOrUpdateItem(item: PlayableItem) {
        mutex.withLock {
            persistItem(item)
        }
    }

    suspend fun createOrUpdateItems(items: List<PlayableItem>) {
        mutex.withLock {
            addOrUpdateItems(items)
        }
    }

    /**
     * This method takes no lock, and it must not. kotlinx Mutex is not reentrant, so locking here
     * would deadlock createOrUpdateItem(PlayableItem), which calls it while already holding the
     * lock.
     */
    suspend fun persistItem(item: PlayableItem) {
        addOrUpdateItem(item)
    }

    override suspend fun clearAllRecentItems() {
        mutex.withLock {
            clearRecentItems()
        }
    }

    suspend fun findItemByUuid(uuid: String): PlayableItem? {
        return mutex.withLock {
            getItemByUuid(uuid)
        }
    }

    override suspend fun addAodInPersistedQueue(
        trackId: String,
        success: (Boolean) -> Unit,
        failure: (Boolean) -> Unit,
    ) {
        val item = aodItemCatalog.getAodMediaItem(trackId)
        // When the catalog has no item for the track, failure(false) is called and success never
        // is.
        if (item != null) {
            addItemInPersistedQueue(item, AodInPersistedQueueCallback(success, failure, trackId))
        } else {
            failure(false)
        }
    }

    override suspend fun addAodsInVolatileQueue(
        trackId: String,
        playlist: Playlist,
        diffusions: List<DiffusionPlaybackEntity>,
        finished: (Boolean) -> Unit,
    ) {
        val allPlaylistItems = aodItemCatalog.getAodMediaItems(playlist)
        // Keep the requested track; skip any other item whose diffusion is already downloaded
        val items = allPlaylistItems.filter { item ->
            val mediaId = MediaIdHelper.extractId(item.mediaId)
            // For example, with trackId "42" and playlist ids 42, 43 (downloaded) and 44 (no
            // matching diffusion), items 42 and 44 are kept and 43 is skipped.
            when {
                trackId == mediaId -> true
                else -> {
                    val diffusion = diffusions.firstOrNull { it.getId() == mediaId }
                    // A missing diffusion gives null, which is not true, so tracks with no
                    // download record stay in the queue.
                    diffusion?.isDownloaded() != true
                }
            }
        }
        // An empty playlist label falls back to the generic section title instead of formatting
        // the label into the string resource.
        val queueTitle = when {
            playlist.label.isNotEmpty() ->
                resources.getString(R.string.player_queue_section_sub_title, playlist.label)

            else -> String.queueSectionFallback()
        }
        addItemsInVolatileQueue(
            queueTitle,
            items,
            AodsInVolatileQueueCallback(finished, playlist)
        )
    }

    suspend fun enqueueVolatileItems(
        queueTitle: String,
        items: List<PlayableItem>,
        callback: (Any?, Any?) -> Unit,
    ) {
        // The callback is passed through unchanged, and no mutex is taken around the insertion.
        addItemsInVolatileQueue(queueTitle, items, callback)
    }
}
