/*
 * Keeps an upcoming queue on top of the persistent media provider, storing its order as item uuids
 * grouped into playlists in a separate repository. Items come in through one persisted playlist,
 * created on demand and filled at a position derived from the playing item's index, or through
 * volatile playlists, where each new one prunes older non-persisted playlists along with their
 * ordering rows and media. Each change writes media and ordering rows first, then invalidates the
 * browser item plugin and then the provider. The played id is held only in memory and drives
 * reordering, insertion positions and cleanup of persisted items.
 */
package com.talviren.player.provider.dynamicqueue

import android.content.Context
import android.support.v4.media.MediaDescriptionCompat
import com.talviren.player.provider.R
import com.talviren.player.provider.dynamicqueue.browser.OrderedBrowserItemPlugin
import com.talviren.player.provider.dynamicqueue.queue.DynamicQueuePlugin
import com.talviren.player.provider.dynamicqueue.queue.OrderedBrowserManager
import com.talviren.player.provider.dynamicqueue.repository.OrderedItemUuidRepository
import com.talviren.player.provider.dynamicqueue.repository.PlaylistRepository
import com.talviren.player.provider.dynamicqueue.utils.getIndexToInsertPersistedItem
import com.talviren.player.provider.dynamicqueue.utils.insertUuidAtIndex
import com.talviren.player.provider.dynamicqueue.utils.reorderItemsDependingOnMediaPlayed
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.persistent.PersistentMediaProvider
import com.talviren.player.provider.persistent.repository.PersistentMediaRepository
import com.talviren.player.utils.itemUuid
import java.util.concurrent.Executor

/**
 * A [DynamicQueueMediaProvider] uses the persisted queue and add the dynamic queue as an upcoming queue.
 *
 * It can be cleared with [clear]
 */
open class DynamicQueueMediaProvider(
    private val context: Context,
    queueSize: Int = 1,
    mediaRepository: PersistentMediaRepository? = null,
    uuidRepository: OrderedItemUuidRepository? = null,
    playlistRepo: PlaylistRepository? = null,
    executor: Executor? = null
) :
    PersistentMediaProvider(
        context = context,
        historyMaxCount = queueSize,
        repository = mediaRepository,
        overrideBackgroundThreadExecutor = executor
    ) {

    /**
     * Uses a queue size of 1 and passes null for every repository and the executor, so each
     * repository is built from the context.
     */
    constructor(context: Context) : this(context, 1, null)

    /**
     * Written only by onMediaPlayed and null until then, in which case onAddQueueItem skips
     * reordering and persisted inserts get a null playing index.
     */
    private var playingMediaUuid: String? = null

    private val orderedItemUuidRepository = uuidRepository ?: OrderedItemUuidRepository(context)
    private val playlistRepository = playlistRepo ?: PlaylistRepository(context)
    private val browserItemPlugin = OrderedBrowserItemPlugin(
        context.resources,
        OrderedBrowserManager(
            orderedItemUuidRepository,
            playlistRepository
        )
    )

    companion object {
        internal val TAG = DynamicQueueMediaProvider::class.java.simpleName
    }

    /**
     * At start-up, refreshes the browser plugin from stored ordering before the provider, the same
     * order every mutation below follows.
     */
    init {
        addPlugin(DynamicQueuePlugin(context.resources))
        addPlugin(browserItemPlugin)

        coroutineScope.launchOnIO {
            browserItemPlugin.invalidate()
            invalidate()
        }
    }

    /**
     * Media rows are saved before invalidation, and the media id built from the items goes both to
     * invalidate and back through the callback, paired with invalidate's success flag.
     */
    private suspend fun addItemsInDynamicQueue(
        playlistId: Long,
        items: List<PlayableItem>,
        callback: (Boolean, String?) -> Unit
    ) {
        mediaRepository.insertOrReplaceAll(items)
        browserItemPlugin.invalidate()
        val mediaId = createMediaIdFromItems(items)
        invalidate(mediaId) { success, _ ->
            callback(success, mediaId)
        }
    }

    /**
     * Ordering and playlist tables are emptied and the browser refreshed before the base provider
     * clears its own media.
     */
    override suspend fun clear(callback: ((Boolean, String?) -> Unit)?) {
        playlistRepository.deleteAll()
        orderedItemUuidRepository.deleteAll()
        browserItemPlugin.invalidate()
        super.clear(callback)
    }

    /**
     * A description without a uuid is ignored; otherwise the uuid is placed at the given index
     * and, if something is playing, the whole order is rearranged around that item before being
     * saved.
     */
    override suspend fun onAddQueueItem(description: MediaDescriptionCompat, index: Int) {
        val uuid = description.itemUuid ?: return
        val currentQueue = orderedItemUuidRepository.getAll().insertUuidAtIndex(uuid, index)
        val newQueue = playingMediaUuid?.let { playingMediaUuid ->
            currentQueue.reorderItemsDependingOnMediaPlayed(playingMediaUuid)
        } ?: currentQueue
        orderedItemUuidRepository.insertOrReplaceAll(newQueue)
        browserItemPlugin.invalidate()
        invalidate(description.mediaId)
    }

    /**
     * Drops both the ordering row and the stored media for the uuid, so the item leaves the
     * browser and the queue.
     */
    override suspend fun onRemoveQueueItem(description: MediaDescriptionCompat) {
        val uuid = description.itemUuid ?: return
        orderedItemUuidRepository.deleteByUuid(uuid)
        mediaRepository.deleteByUuid(uuid)
        browserItemPlugin.invalidate()
        invalidate()
    }

    /**
     * The base provider handles the played media first.
     */
    override suspend fun onMediaPlayed(mediaId: String) {
        super.onMediaPlayed(mediaId)

        val previousMediaUuid = playingMediaUuid
        // When playback moves to a different id, the previous item is deleted only if its ordering
        // row is flagged persisted; volatile items and a repeated report of the same id keep their
        // rows.
        if (previousMediaUuid != null && previousMediaUuid != mediaId) {
            orderedItemUuidRepository.getByUuid(previousMediaUuid)
                ?.takeIf { it.persisted }
                ?.also {
                    mediaRepository.deleteByUuid(previousMediaUuid)
                    orderedItemUuidRepository.deleteByUuid(previousMediaUuid)
                }
        }

        playingMediaUuid = mediaId

        val currentQueue = orderedItemUuidRepository.getAll()
        // The played id is used directly as the uuid key for reordering.
        val newQueue = currentQueue.reorderItemsDependingOnMediaPlayed(mediaId)

        orderedItemUuidRepository.insertOrReplaceAll(newQueue)
        browserItemPlugin.invalidate()
        invalidate()
    }

    // Persisted playlist
    suspend fun addItemInPersistedQueue(item: PlayableItem, callback: (Boolean, String?) -> Unit) {
        // Ensures the persisted playlist exists before reading its ordering.
        val persistedPlaylistId = playlistRepository.createPersistedPlaylistIfNeeded()
        // Rejects duplicates: if any stored media with the same mediaId has a uuid already in the
        // persisted playlist, the callback gets false and null and nothing is written.
        orderedItemUuidRepository.getByPlaylistId(persistedPlaylistId)
            .let { orderedItems ->
                mediaRepository.findByMediaId(item.mediaId)
                    .any { persistedItem ->
                        orderedItems.any { it.uuid == persistedItem.uuid }
                    }
                    .let { itemAlreadyInPlaylist ->
                        if (itemAlreadyInPlaylist) {
                            callback(false, null)
                            return
                        }
                    }
            }

        // Index comes from the persisted ordering and the playing item's own index, which is null
        // when nothing is playing or it has no ordering row.
        val index = orderedItemUuidRepository.getByPlaylistId(persistedPlaylistId)
            .getIndexToInsertPersistedItem(
                playingMediaUuid
                    ?.let { orderedItemUuidRepository.getByUuid(it) }
                    ?.index
            )

        // The ordering row is written before the media row, which addItemsInDynamicQueue saves
        // next.
        orderedItemUuidRepository.add(
            uuid = item.uuid,
            playlistId = persistedPlaylistId,
            index = index,
            persisted = true
        )

        addItemsInDynamicQueue(
            playlistId = persistedPlaylistId,
            items = listOf(item),
            callback = callback
        )
    }

    // Volatile playlist
    suspend fun addItemsInVolatileQueue(
        playlistUuid: String,
        items: List<PlayableItem>,
        callback: (Boolean, String?) -> Unit
    ) {
        // Store this playlist id for future use.
        val lastDenyListedProvidedVolatilePlaylistId =
            playlistRepository.getLastVolatilePlaylistId()

        // Insert new playlist based on its uuid.
        // It is used to mark its id as "Provided Volatile" playlist.
        // A Provided Volatile playlist is managed according to this rule: "last incoming is the winner"
        val id = playlistRepository.add(
            title = context.getString(R.string.pv_queue_upcoming_episodes_label),
        )

        // All denied listed provided volatile playlist ids
        val deniedListedProvidedVolatilePlaylistIds = playlistRepository.getAll()
            .filterNot {
                // Example: persisted playlist 1, older volatile 2, last volatile 3, new 4; the
                // filter leaves only 2 to delete, so the new and the previous volatile playlists
                // survive.
                it.id == id ||
                    it.id == lastDenyListedProvidedVolatilePlaylistId ||
                    it.persisted
            }
            .map { it.id }

        // Remove all orderedMediaUuids present in deniedListedProvidedVolatilePlaylistIds
        val deniedListedProvidedVolatileUuids = orderedItemUuidRepository
            .getOrderedUuidsByPlaylistIds(deniedListedProvidedVolatilePlaylistIds)

        // Uuids were collected above because they can no longer be looked up once these rows are
        // gone.
        orderedItemUuidRepository.deleteByPlaylistIds(deniedListedProvidedVolatilePlaylistIds)

        // Remove all playlist in deniedListedProvidedVolatilePlaylistIds
        playlistRepository.deleteByIds(deniedListedProvidedVolatilePlaylistIds)

        // Media is removed last, using the uuids gathered before the ordering rows were deleted.
        mediaRepository.deleteByUuids(deniedListedProvidedVolatileUuids)

        // Insert new orderedItemUuids based on volatileData
        items.mapIndexed { index, item ->
            orderedItemUuidRepository.add(
                uuid = item.uuid,
                playlistId = id,
                index = index,
                persisted = false
            )
        }

        // The new playlist's items get indexes matching their position in the given list.
        addItemsInDynamicQueue(id, items, callback)
    }

    /**
     * Returns null when there is no first item or it belongs to no playlist; otherwise joins that
     * playlist id and the item's mediaId into one media id.
     */
    suspend fun getLastDynamicQueueItemMediaId(): String? {
        val item = getFirstItem() ?: return null

        return orderedItemUuidRepository.getPlaylistIdByItemUuid(item.uuid)?.let { playlistId ->
            "rfplayer://player.dynamic.queue.rf/${playlistId}/${item.mediaId}"
        }
    }
}
