/*
 * Base for a media catalog: a subclass loads items in onLoadItems, they are mapped into
 * ProviderItems and stored in the shared ItemsRepository, and browsing, queue building, metadata
 * lookup and custom actions are then answered from that repository through three delegate
 * providers. A volatile state field tracks whether the catalog is loaded; the first onLoadChildren
 * call triggers a load, and invalidate forces a reload. Both paths report the outcome to
 * registered listeners. Queues are built by asking the browser provider for the children of a
 * parent id and handing those items to the queue provider under the same parent id.
 */
package com.talviren.player.provider

import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.CallSuper
import androidx.annotation.IntDef
import androidx.annotation.VisibleForTesting
import com.talviren.player.action.PlayerActionData
import com.talviren.player.coroutine.PlayerCoroutineDispatcherProvider
import com.talviren.player.coroutine.PlayerCoroutineScope
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.model.queue.Queue
import com.talviren.player.provider.action.MediaCustomActionProvider
import com.talviren.player.provider.browser.MediaBrowserItemProvider
import com.talviren.player.provider.exception.ItemNotPresentInCurrentQueueException
import com.talviren.player.provider.implementation.action.CustomActionPlugin
import com.talviren.player.provider.implementation.action.StandardMediaCustomActionProvider
import com.talviren.player.provider.implementation.browser.BrowserItemPlugin
import com.talviren.player.provider.implementation.browser.StandardMediaBrowserItemProvider
import com.talviren.player.provider.implementation.model.Mapper
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.ProviderItem
import com.talviren.player.provider.implementation.queue.QueuePlugin
import com.talviren.player.provider.implementation.queue.StandardMediaQueueProvider
import com.talviren.player.provider.implementation.repository.ItemsRepository
import com.talviren.player.provider.implementation.repository.RecentsRepository
import com.talviren.player.provider.implementation.repository.StandardItemsRepository
import com.talviren.player.provider.implementation.utils.BrowserPathUtils
import com.talviren.player.provider.queue.MediaQueueProvider
import com.talviren.player.provider.search.PlayParams
import com.talviren.player.utils.itemUuid

/**
 * Holds items and allows rich query via [ItemsRepository]
 * MediaProvider is using a three delegate : one for the browser (see [MediaBrowserItemProvider],
 * one for custom action (see [MediaCustomActionProvider] and one for media queue.
 * (see [MediaQueueProvider])
 *
 * Concrete implementation must load data source inside [onLoadItems] and return [PlayableItem]s.
 */
abstract class MediaProvider protected constructor(
    protected val itemsRepository: ItemsRepository,
    private val browserItemProvider: MediaBrowserItemProvider,
    private val customActionProvider: MediaCustomActionProvider,
    private val queueProvider: MediaQueueProvider
) {
    /**
     * Root type constants are the accepted inputs of getRootId; the private state constants record
     * how far catalog loading has progressed.
     */
    companion object {
        const val ROOT_TYPE_ROOT = 0
        const val ROOT_TYPE_FLAT = 1
        const val ROOT_TYPE_STANDARD = 2
        const val ROOT_TYPE_CAR_APP_AUTO = 3
        const val ROOT_TYPE_CAR_AUTOMOTIVE = 4
        const val ROOT_TYPE_UNAUTHORIZED = 5
        private const val STATE_NON_INITIALIZED = 0
        private const val STATE_INITIALIZING = 1
        private const val STATE_INITIALIZED = 2
        private val TAG = LogHelper.makeLogTag(MediaProvider::class.java)
    }

    /**
     * With SOURCE retention this annotation is only a lint-time check that getRootId receives one
     * of the six root constants; it leaves no trace at runtime.
     */
    @IntDef(
        ROOT_TYPE_ROOT,
        ROOT_TYPE_FLAT,
        ROOT_TYPE_STANDARD,
        ROOT_TYPE_CAR_APP_AUTO,
        ROOT_TYPE_CAR_AUTOMOTIVE,
        ROOT_TYPE_UNAUTHORIZED
    )
    @Retention(AnnotationRetention.SOURCE)
    protected annotation class RootType

    /**
     * Same compile-time restriction for values written to providerState.
     */
    @IntDef(
        STATE_NON_INITIALIZED,
        STATE_INITIALIZING,
        STATE_INITIALIZED
    )
    @Retention(AnnotationRetention.SOURCE)
    private annotation class ProviderState

    /**
     * Written by initializeCatalog and read by onLoadChildren through isInitialized, which treats
     * only STATE_INITIALIZED as loaded, so STATE_INITIALIZING counts as not loaded.
     */
    @Volatile
    @ProviderState
    private var providerState = STATE_NON_INITIALIZED

    /**
     * The internal mapper that builds [ProviderItem] from [PlayableItem]
     */
    protected val mapper: Mapper = Mapper()

    /**
     * Public and replaceable; the coroutine error handler and every method read this property at
     * call time, so a logger assigned later is the one used.
     */
    var logger: Logger = Logger(false, false)

    /**
     * Each listener receives the load result and the mediaId passed to invalidate, or null when
     * the load was triggered by onLoadChildren; all access synchronizes on the list itself.
     */
    private val mediaProviderListeners: MutableList<(Boolean, String?) -> Unit> = ArrayList()

    /**
     * Fixed parent id shared by both search and Uri queue building, so the browser provider and
     * the queue provider see the same context for those requests.
     */
    private val parentMediaBrowserIdForSearch = "rfplayer://player.search.rf/"

    protected val coroutineScope =
        PlayerCoroutineScope(
            PlayerCoroutineDispatcherProvider.INSTANCE.unconfined,
            PlayerCoroutineDispatcherProvider.INSTANCE.main,
            PlayerCoroutineDispatcherProvider.INSTANCE.io
        ).apply {
            // Exceptions thrown inside this scope are logged rather than propagated to callers;
            // the scope is torn down in release.
            onCoroutineException = {
                logger.e(TAG, "Coroutine error handled $it")
            }
        }

    /**
     * Wires the standard delegates around one shared itemsRepository, so items stored by
     * processPlayableItems are what the browser and custom action providers read; the addPlugin
     * casts only succeed with these standard implementations.
     */
    protected constructor(
        resources: Resources,
        itemsRepository: ItemsRepository = StandardItemsRepository(),
        recentsRepository: RecentsRepository? = null
    ) : this(
        itemsRepository,
        StandardMediaBrowserItemProvider(
            resources,
            itemsRepository,
            recentsRepository
        ),
        StandardMediaCustomActionProvider(itemsRepository),
        StandardMediaQueueProvider(resources)
    )

    @Synchronized
    private fun isInitialized(): Boolean {
        return providerState == STATE_INITIALIZED
    }

    @Synchronized
    private fun updateState(@ProviderState state: Int) {
        providerState = state
    }

    @VisibleForTesting
    protected abstract suspend fun onLoadItems(): List<PlayableItem>

    /**
     * Event that subclass can observed
     * Based on coroutine, use the scope associated to the [MediaProvider]
     */
    open suspend fun onMediaPlayed(mediaId: String) = Unit

    /**
     * Event that subclass can observed
     * Based on coroutine, use the scope associated to the [MediaProvider]
     *
     */
    open suspend fun onAddQueueItem(description: MediaDescriptionCompat, position: Int) = Unit

    fun onAddQueueItem(description: MediaDescriptionCompat) {
    }

    /**
     * Event that subclass can observed
     * Based on coroutine, use the scope associated to the [MediaProvider]
     *
     */
    open suspend fun onRemoveQueueItem(description: MediaDescriptionCompat) = Unit

    /**
     * Releases the provider's coroutine scope
     */
    @CallSuper
    open fun release() {
        coroutineScope.release()
    }

    /**
     * Marks loading, runs the subclass load, and on any Exception logs it and falls back to
     * STATE_NON_INITIALIZED, so the next onLoadChildren attempts the load again instead of serving
     * an empty catalog.
     */
    private suspend fun initializeCatalog(): Boolean {
        updateState(STATE_INITIALIZING)
        var success = false
        try {
            val playableItems = onLoadItems()
            // Reached only when onLoadItems returned normally; a throwing subclass skips mapping
            // and storage entirely.
            processPlayableItems(playableItems)
            success = true
        } catch (ioException: Exception) {
            logger.w("StandardMediaProvider", ioException, "Error when retreiving media: ")
        }
        updateState(
            if (success) {
                STATE_INITIALIZED
            } else {
                STATE_NON_INITIALIZED
            }
        )

        return success
    }

    private suspend fun reloadMedia(): Boolean {
        return try {
            val playableItems = onLoadItems()
            processPlayableItems(playableItems)
            true
        } catch (ioException: Exception) {
            logger.w("StandardMediaProvider", ioException, "Error when retreiving media: ")
            false
        }
    }

    /**
     * The browse path passes false as the second argument, while every queue-building method below
     * passes true.
     */
    private fun loadChildren(
        mediaBrowserId: String?,
        params: PlayParams?
    ): List<MediaBrowserCompat.MediaItem> {
        return browserItemProvider.getChildrenMediaItems(mediaBrowserId, false, params)
    }

    /**
     * Add a listener for load data updates
     */
    fun addListener(mediaProviderListener: (Boolean, String?) -> Unit) {
        // Adding the same listener instance twice registers it once, so it is not invoked twice
        // per load.
        synchronized(mediaProviderListeners) {
            if (!mediaProviderListeners.contains(mediaProviderListener)) {
                mediaProviderListeners.add(mediaProviderListener)
            }
        }
    }

    /**
     * Remove a listener for load data updates
     */
    fun removeListener(mediaProviderListener: (Boolean, String?) -> Unit) {
        // Removing a listener that was never added does nothing.
        synchronized(mediaProviderListeners) {
            if (mediaProviderListeners.contains(mediaProviderListener)) {
                mediaProviderListeners.remove(mediaProviderListener)
            }
        }
    }

    /**
     * Add [CustomActionPlugin] plug-in
     * @see [CustomActionPlugin]
     */
    fun addPlugin(plugin: CustomActionPlugin): MediaProvider {
        (customActionProvider as StandardMediaCustomActionProvider).addPlugin(plugin)
        // Returning this lets plugin registrations chain; the cast above throws ClassCastException
        // when the primary constructor was given a non-standard custom action provider.
        return this
    }

    /**
     * Add [BrowserItemPlugin] plug-in
     * @see [BrowserItemPlugin]
     */
    fun addPlugin(plugin: BrowserItemPlugin): MediaProvider {
        (browserItemProvider as StandardMediaBrowserItemProvider).addPlugin(plugin)
        // Same chaining and cast requirement, for the browser item provider.
        return this
    }

    /**
     * Add [QueuePlugin] plug-in
     * @see [QueuePlugin]
     */
    fun addPlugin(plugin: QueuePlugin): MediaProvider {
        (queueProvider as StandardMediaQueueProvider).addPlugin(plugin)
        // Same chaining and cast requirement, for the queue provider.
        return this
    }

    /**
     * Get configured [PlaybackStateCompat.CustomAction]
     *
     * @see [PlaybackStateCompat.CustomAction]
     */
    fun getCustomActions(data: PlayerActionData): List<PlaybackStateCompat.CustomAction> {
        return customActionProvider.getCustomActions(data)
    }

    fun getDefaultPlayingQueue(): Queue {
        // The null query makes getParentMediaBrowserId return the empty id, so the default queue
        // is built from the children listed under that id.
        logger.d(TAG, "getDefaultPlayingQueue")
        val query = null
        val mediaBrowserId = getParentMediaBrowserId(query)
        val items = browserItemProvider
            .getChildrenMediaItems(mediaBrowserId, true, null)
        return queueProvider.getQueue(mediaBrowserId, items)
    }

    /**
     * Returns data for a media item
     *
     * @param description media description
     * @return the media metadata of the item
     */
    fun getMediaMetadata(description: MediaDescriptionCompat?): MediaMetadataCompat {
        logger.v(TAG, "getMediaMetadata(mediaDescription=$description)")
        // A null description yields a null uuid here, which the following check turns into an
        // IllegalArgumentException.
        val mediaItemUuid = description?.itemUuid
        requireNotNull(mediaItemUuid) {
            "extractItemUuid() return null uuid for MediaDescriptionCompat: $description"
        }
        val mediaItem = itemsRepository[mediaItemUuid]
        // Also throws when the uuid is not in the repository, for example before the catalog has
        // loaded or after a reload that no longer contains the item.
        requireNotNull(mediaItem) {
            "ItemsRepository.get() returns null for mediaItemUuid : $mediaItemUuid"
        }
        return mediaItem.mediaMetadata
    }

    /**
     * Returns parent mediaBrowserId for a children mediaBrowserId
     *
     * @param mediaBrowserId the children mediaBrowserId
     * @return the parent mediaBrowserId, empty when [mediaBrowserId] is null
     */
    fun getParentMediaBrowserId(mediaBrowserId: String?): String {
        // Null input short-circuits to the empty id; non-null ids are resolved by
        // BrowserPathUtils.
        return if (mediaBrowserId == null) {
            ""
        } else {
            BrowserPathUtils.getParentMediaBrowserId(mediaBrowserId)
        }
    }

    fun getPlayableItem(itemUuid: String?): PlayableItem? {
        // Null when the repository holds no item for the id.
        return itemsRepository[itemUuid]?.playableItem
    }

    @Throws(ItemNotPresentInCurrentQueueException::class)
    fun getPlayingQueue(mediaBrowserId: String): Queue {
        logger.d(TAG, "getPlayingQueue - mediaBrowserId: $mediaBrowserId")
        // The queue is built from the siblings of the requested item, so playback can continue
        // through the rest of the same browsing level.
        val parentMediaBrowserId =
            getParentMediaBrowserId(mediaBrowserId)
        val items = browserItemProvider
            .getChildrenMediaItems(parentMediaBrowserId, true, null)
        val queue = queueProvider.getQueue(parentMediaBrowserId, items)
        // Both failure paths attach the built queue to the exception, so a caller can still
        // inspect what was found.
        if (queue.items.isEmpty()) {
            throw ItemNotPresentInCurrentQueueException(
                "Playing queue is empty, no valid found for mediaBrowserId: $mediaBrowserId",
                queue
            )
        } else {
            // The media id is the browser id with the parent text removed; for an id made of a
            // parent P followed by x, this leaves x, which is then matched by linear scan against
            // each queue item's mediaId.
            val mediaId = mediaBrowserId.replace(parentMediaBrowserId, "")
            for (item in queue.items) {
                if (item.mediaId == mediaId) {
                    return queue
                }
            }
            throw ItemNotPresentInCurrentQueueException(
                "Playing queue does not contains anymore mediaBrowserId: $mediaBrowserId",
                queue
            )
        }
    }

    /**
     * Get [Queue] from search
     *
     * @see [onLoadChildren]
     */
    fun getPlayingQueueFromSearch(query: String?, queryParams: Bundle?): Queue {
        // Search results are requested as children of the fixed search parent, with the query and
        // its extras wrapped in PlayParams.FromSearch for the browser provider.
        logger.d(TAG, "getPlayingQueueFromSearch - query: $query - queryParams: $queryParams")
        val items = browserItemProvider
            .getChildrenMediaItems(
                parentMediaBrowserIdForSearch, true, PlayParams.FromSearch(query, queryParams)
            )
        return queueProvider.getQueue(parentMediaBrowserIdForSearch, items)
    }

    /**
     * Get [Queue] from Uri
     *
     * @see [onLoadChildren]
     */
    fun getPlayingQueueFromUri(uri: Uri?, queryParams: Bundle?): Queue {
        // Same flow as search, with the Uri wrapped in PlayParams.FromUri.
        logger.d(TAG, "getPlayingQueueFromUri - uri: $uri - queryParams: $queryParams")
        val items = browserItemProvider
            .getChildrenMediaItems(
                parentMediaBrowserIdForSearch, true,
                PlayParams.FromUri(uri, queryParams)
            )
        return queueProvider.getQueue(parentMediaBrowserIdForSearch, items)
    }

    /**
     * False whenever either id is null, even if both are; otherwise true only when both ids
     * resolve to the same parent id.
     */
    fun hasSameBrowsingContext(firstId: String?, secondId: String?): Boolean {
        return firstId != null && secondId != null &&
            getParentMediaBrowserId(firstId) == getParentMediaBrowserId(secondId)
    }

    /**
     * Loads the media catalog and notifies the registered listeners and [callback]
     * with the result.
     */
    @JvmOverloads
    suspend fun invalidate(
        mediaId: String? = null,
        callback: ((Boolean, String?) -> Unit)? = { _, _ -> }
    ) {
        // Unlike onLoadChildren, this reloads whatever the current state is.
        val success = initializeCatalog()
        logger.d(TAG, "callbacks - " + mediaProviderListeners.size)
        // Listeners run while the list lock is held, so a listener that adds or removes listeners
        // from another thread waits until all have been notified.
        synchronized(mediaProviderListeners) {
            for (listener in mediaProviderListeners) {
                listener(success, mediaId)
            }
        }
        // The default callback does nothing; passing null skips it.
        callback?.invoke(success, mediaId)
    }

    /**
     * Forward custom action to [CustomActionPlugin]
     */
    fun onCustomAction(action: String, mediaId: String?, extraId: String?, extras: Bundle?) {
        // Dispatch is fully delegated; this class keeps no action state.
        customActionProvider.onCustomAction(action, mediaId, extraId, extras)
    }

    /**
     * Utils method for browser subclass
     *
     * @param mediaBrowserId parentMediaId
     * @param playParams custom params when query is coming from search or uri
     * @return List of [MediaBrowserCompat.MediaItem]
     */
    @VisibleForTesting
    suspend fun onLoadChildren(
        mediaBrowserId: String?,
        playParams: PlayParams?
    ): List<MediaBrowserCompat.MediaItem> {
        // Lazy load on the first browse request; a failed load leaves the state non-initialized so
        // the next call tries again.
        return if (isInitialized()) {
            loadChildren(mediaBrowserId, playParams)
        } else {
            val success = initializeCatalog()
            synchronized(mediaProviderListeners) {
                for (listener in mediaProviderListeners) {
                    // Listeners get a null mediaId here because no specific item triggered this
                    // load.
                    listener(success, null)
                }
            }
            return if (success) {
                loadChildren(mediaBrowserId, playParams)
            } else {
                logger.w(
                    TAG,
                    "MusicProvider retrieve media after load children failed."
                )
                // An empty list tells the browser client there are no children rather than failing
                // the request.
                emptyList()
            }
        }
    }

    protected fun processPlayableItems(playableItems: List<PlayableItem>) {
        // The whole list is mapped before the repository is touched, so an exception in the mapper
        // leaves the stored items as they were.
        val items = playableItems.map {
            mapper.itemFrom(it)
        }
        itemsRepository.replaceAll(items)
    }

    /**
     * Update [Bitmap] inside [MediaMetadataCompat] of the item stored in internal
     * repository [ItemsRepository]
     *
     * @param description description of the item
     * @param bitmap new [Bitmap] to include in [MediaMetadataCompat]
     */
    fun updateMediaMetadataAlbumArt(
        description: MediaDescriptionCompat?,
        bitmap: Bitmap?
    ): MediaMetadataCompat? {
        logger.v(
            TAG,
            "updateMediaMetadataAlbumArt(mediaDescription=$description, albumArt=$bitmap)"
        )
        // Returns null for a null description or an id not found in the repository, instead of
        // throwing as getMediaMetadata does.
        if (description == null) {
            return null
        }
        val mediaId = description.itemUuid
        val item = itemsRepository[mediaId] ?: return null
        // Changes the stored item itself, and the metadata returned below is read after that
        // update.
        item.updateAlbumArtBitmap(bitmap)
        return item.mediaMetadata
    }

    /**
    * To add to subclass that handles onGetRoot
     */
    fun getRootId(@RootType rootType: Int): String {
        // Any value without its own branch, including ROOT_TYPE_UNAUTHORIZED, falls through to the
        // empty-root id.
        return when (rootType) {
            ROOT_TYPE_FLAT -> "rfplayer://player.flat.rf/"
            ROOT_TYPE_STANDARD -> "rfplayer://player.tree.rf/"
            ROOT_TYPE_CAR_APP_AUTO -> "rfplayer://player.car.auto.rf/"
            ROOT_TYPE_CAR_AUTOMOTIVE -> "rfplayer://player.car.automotive.rf/"
            ROOT_TYPE_ROOT -> "rfplayer://"
            else -> "rfplayer://player.empty.rf/"
        }
    }
}
