package com.talviren.player.provider.persistent

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.talviren.player.provider.implementation.StandardMediaProvider
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.repository.ItemsRepository
import com.talviren.player.provider.implementation.repository.StandardItemsRepository
import com.talviren.player.provider.implementation.utils.BrowserPathUtils
import com.talviren.player.provider.persistent.repository.PersistentMediaRepository
import com.talviren.player.provider.persistent.repository.RecentItemUuidRepository
import com.talviren.player.utils.CustomThreadFactory
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * It is an open media provider class meant to manage persisted menu items.
 * It provides a simple repository that allows to persist [PlayableItem] instances.
 *
 * Two additional actions can be performed on the stored [PlayableItem]:
 *  - clear()
 *  - removeItemByUuid()
 *
 * As for the recently played, it allows to memorize a sequence of items ([historyMaxCount])
 * and to perform the following operations:
 *  - clearRecentItems()
 *  - getRecentItems()
 *  - getFirstItem()
 */
@Suppress("TooManyFunctions")
open class PersistentMediaProvider(
    context: Context,
    historyMaxCount: Int = 0,
    repository: PersistentMediaRepository? = null,
    overrideBackgroundThreadExecutor: Executor? = null,
    itemsRepository: ItemsRepository = StandardItemsRepository(),
    recentItemUuidRepository: RecentItemUuidRepository? = null,
) : StandardMediaProvider(context.resources, itemsRepository, recentItemUuidRepository) {

    /**
     * This passes a null repository, so persistence falls back to a PersistentMediaRepository
     * built from context and every other argument takes its default.
     */
    constructor(
        context: Context,
        historyMaxCount: Int = 0,
    ) : this(context, historyMaxCount, null)

    private val threadOperationExecutor: Executor = Executors.newSingleThreadExecutor(
        CustomThreadFactory(
            6,
            DEFAULT_OPERATION_THREAD,
        ),
    )

    /**
     * An injected repository is used as is. Otherwise a PersistentMediaRepository is built from
     * context.
     */
    internal val mediaRepository =
        repository ?: PersistentMediaRepository(context)

    /**
     * It manages retrieving the ids of the recent items.
     */
    private val recentsRepository =
        recentItemUuidRepository ?: RecentItemUuidRepository(
            coroutineScope,
            context,
            historyMaxCount,
        )

    private val overrideBackgroundThreadExecutor = overrideBackgroundThreadExecutor

    /**
     * Maximum history count.
     */
    private val historyMaxCount = historyMaxCount

    /**
     * Init callback with persisted items.
     *
     * Do your custom operations on persisted items in this callback, like registering them
     * with [ItemsRepository] to enable search for those items.
     */
    open fun onInit(
        persistedItems: List<PlayableItem>,
        recentItemUuids: List<String>,
    ) {
    }

    /**
     * This block runs after mediaRepository and recentsRepository are declared above, because
     * property initializers and init blocks run in source order. Moving it higher would read them
     * before they are set.
     */
    init {
        // The load is launched on coroutineScope, so onInit runs asynchronously and can happen
        // after the constructor has returned.
        coroutineScope.launchOnIO {
            val persistedItems = mediaRepository.getAll()
            val recentItemUuids = recentsRepository.getRecentItemUuids()
            onInit(
                persistedItems = persistedItems,
                recentItemUuids = recentItemUuids,
            )
        }
    }

    override suspend fun onLoadItems(): List<PlayableItem> {
        return mediaRepository.getAll()
    }

    /**
     * Specify that a media has been played.
     *
     * This implementation will memorize the [uuid] in a fixed size sequence of uuids ([historyMaxCount]).
     *
     * @param uuid The uuid of the media played.
     */
    override suspend fun onMediaPlayed(uuid: String) {
        // The history limit comes from historyMaxCount only when this provider builds
        // recentsRepository itself. An injected recentItemUuidRepository keeps its own limit.
        recentsRepository.insert(uuid)
    }

    /**
     * Add or replace a new item.
     *
     * @param item The item to persist.
     * @param favoriteCallback The callback passed on to [invalidate].
     * @see addOrUpdateItemSync
     */
    suspend fun addOrUpdateItem(item: PlayableItem, favoriteCallback: ((Boolean, String?) -> Unit)? = null) {
        // The single item is wrapped in a list so that single and batch updates share one
        // persistence path.
        addOrUpdateItemsSync(listOf(item), favoriteCallback)
    }

    /**
     * Add or replace a new item.
     *
     * @param item The item to persist.
     * @param favoriteCallback The callback passed on to [invalidate].
     * @see addOrUpdateItem
     */
    @VisibleForTesting
    protected suspend fun addOrUpdateItemSync(
        item: PlayableItem,
        favoriteCallback: ((Boolean, String?) -> Unit)? = null,
    ) {
        addOrUpdateItemsSync(listOf(item), favoriteCallback)
    }

    /**
     * Add or replace new items.
     *
     * @param list list of items to persist.
     * @param favoriteCallback The callback passed on to [invalidate].
     * @see addOrUpdateItemsSync
     */
    suspend fun addOrUpdateItems(list: List<PlayableItem>, favoriteCallback: ((Boolean, String?) -> Unit)? = null) {
        addOrUpdateItemsSync(list, favoriteCallback)
    }

    /**
     * Add or replace new items.
     *
     * @param list list of items to persist.
     * @param favoriteCallback The callback passed on to [invalidate].
     * @see addOrUpdateItems
     */
    @VisibleForTesting
    protected suspend fun addOrUpdateItemsSync(
        list: List<PlayableItem>,
        favoriteCallback: ((Boolean, String?) -> Unit)? = null,
    ) {
        // The invalidate call starts only after the insert has finished, so the refreshed category
        // sees the new rows.
        mediaRepository.insertOrReplaceAll(list).apply {
            // The id comes from the first item only. Items in other categories are persisted but
            // not invalidated by id. An empty list gives a null id.
            val mediaId = createMediaIdFromItems(list)
            invalidate(mediaId, favoriteCallback)
        }.also {
            // This is logged after invalidate has been called.
            logger.d(TAG, "deferredUntilDataAreLoaded completed")
        }
    }

    /**
     * Simply clear all content of the repository handling persistence
     */
    open suspend fun clear(favoriteCallback: ((Boolean, String?) -> Unit)? = null) {
        clearSync(favoriteCallback)
    }

    /**
     * Simply clear all recent items (persisted ones, just their references).
     */
    protected suspend fun clearRecentItems() {
        // Only the stored uuids are removed. The persisted items stay in mediaRepository.
        recentsRepository.deleteAll()
    }

    /**
     * Simply clear all content of the repository handling persistence
     */
    @VisibleForTesting
    protected suspend fun clearSync(favoriteCallback: ((Boolean, String?) -> Unit)? = null) {
        mediaRepository.clear().apply {
            // A null id is passed because no single category is affected once everything is
            // cleared.
            invalidate(null, favoriteCallback)
        }
    }

    internal fun createMediaIdFromItems(items: List<PlayableItem>): String? {
        return items.firstOrNull()?.let {
            "rfplayer://player.flat.rf/${it.browsingPath.takeIf { it.length > 1 }?.let { with(BrowserPathUtils) { it.dropUnexpectedSeparator() } } ?: ""}${it.mediaId}/"
        }
    }

    /**
     * Get all the items that match the provided category.
     *
     * @param mediaId The id of the category, last segment of the category uri.
     * @return list of items that are part of the category.
     * @see findItemsByMediaId
     */
    protected suspend fun findItemByMediaIdSync(mediaId: String): List<PlayableItem> {
        return mediaRepository.findByMediaId(mediaId)
    }

    /**
     * Get all the items that match the provided category.
     *
     * @param mediaId The id of the category, last segment of the category uri.
     * @return list of items that are part of the category.
     * @see findItemByMediaIdSync
     */
    suspend fun findItemsByMediaId(mediaId: String) = findItemByMediaIdSync(mediaId)

    /**
     * Get all the persisted items.
     *
     * @param callback The callback invoked with the persisted items.
     * @see getAllSync
     */
    suspend fun getAll(callback: (List<PlayableItem>) -> Unit) {
        // The callback is invoked once, after the whole list has been read.
        callback(getAllSync())
    }

    /**
     * Get all items stored.
     *
     * @see getAll
     */
    protected suspend fun getAllSync(): List<PlayableItem> =
        mediaRepository.getAll()

    /**
     * Retrieve the latest playable item (based on the recents items age).
     *
     * @return item or null if not found.
     */
    protected suspend fun getFirstItem(): PlayableItem? =
        recentsRepository.getFirstItemUuids()?.let { uuid ->
            mediaRepository.getByUuid(uuid)
        }

    /**
     * Get the item that match [uuid]
     *
     * @return item or null if not found.
     * @see getItemByUuidSync
     */
    suspend fun getItemByUuid(uuid: String) = getItemByUuidSync(uuid)

    /**
     * Get the item that match [uuid]
     *
     * @return item or null if not found.
     * @see getItemByUuid
     */
    protected suspend fun getItemByUuidSync(uuid: String): PlayableItem? =
        mediaRepository.getByUuid(uuid)

    /**
     * Get provided items presented as recents.
     *
     * @return list of items
     * @see onMediaPlayed
     * @see clearRecentItems
     * @see historyMaxCount History max count.
     */
    @VisibleForTesting
    protected suspend fun getRecentItems(): List<PlayableItem> =
        recentsRepository.getRecentItemUuids().mapNotNull {
            // Items come back in the order the uuids are stored in recentsRepository.
            mediaRepository.getByUuid(it)
        }

    /**
     * Remove item by [uuid]
     *
     * @param uuid The uuid of the item to remove.
     * @param favoriteCallback The callback passed on to [invalidate].
     * @see removeItemByUuidSync
     */
    suspend fun removeItemByUuid(uuid: String, favoriteCallback: ((Boolean, String?) -> Unit)? = null) {
        removeItemByUuidSync(uuid, favoriteCallback)
    }

    /**
     * Remove item by [uuid]
     *
     * @param uuid The uuid of the item to remove.
     * @param favoriteCallback The callback passed on to [invalidate].
     * @see removeItemByUuid
     */
    @VisibleForTesting
    protected suspend fun removeItemByUuidSync(
        uuid: String,
        favoriteCallback: ((Boolean, String?) -> Unit)? = null,
    ) {
        mediaRepository.deleteByUuid(uuid).apply {
            // A null id is passed because the removed item's category is not known here.
            invalidate(null, favoriteCallback)
        }
    }

    companion object {
        private const val DEFAULT_OPERATION_THREAD = "PersistentMediaProviderOperationThread"
        private val TAG = PersistentMediaProvider::class.java.simpleName
    }
}
