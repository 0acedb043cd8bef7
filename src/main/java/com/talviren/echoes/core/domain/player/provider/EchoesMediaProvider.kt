package com.talviren.echoes.core.domain.player.provider

import android.content.Context
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto
import com.talviren.echoes.core.domain.player.catalog.PlayableItemCatalog
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.echoes.core.domain.player.playlist.Playlist
import com.talviren.echoes.core.utils.Log
import com.talviren.player.provider.action.MediaCustomActionProvider
import com.talviren.player.provider.browser.MediaBrowserItemProvider
import com.talviren.player.provider.implementation.DefaultMediaProvider
import com.talviren.player.provider.implementation.DefaultWithRecentsMediaProvider
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.queue.MediaQueueProvider

class EchoesMediaProvider(
    context: Context,
    browserItemProvider: MediaBrowserItemProvider,
    customActionProvider: MediaCustomActionProvider,
    queueProvider: MediaQueueProvider,
    private val playableItemCatalog: PlayableItemCatalog
) : DefaultWithRecentsMediaProvider(
    context, browserItemProvider, customActionProvider, queueProvider
) {


    // region [ ---------- ATTRIBUTES -------------------- ]--------------------------------------

    private val mediaRepository: MediaRepository by lazy {
        // Built on first access, so live items are loaded from the catalog only once something
        // reads the repository.
        MediaRepository().apply {
            this.add(newItems = playableItemCatalog.getAllLiveMediaItems())
        }
    }

    // endregion [ ------------------------------------ ]------------------------------------------


    // region [ ---------- PUBLIC METHODS ---------------- ]--------------------------------------

    override suspend fun onLoadItems(): List<PlayableItem> {
        return mediaRepository.getAll()
    }

    override fun onNeedToAddUnknownItem(mediaId: String?): Boolean {
        Log.v(LOG_TAG, "onNeedToAddUnknownItem - mediaId: $mediaId")
        // Only ids that MediaIdHelper can parse as an aod diffusion are looked up; anything else,
        // or a catalog miss, answers false so the unknown item is not added.
        return MediaIdHelper.parseAodDiffusionId(mediaId)?.let { diffusionId ->
            playableItemCatalog
                .getAodMediaItems(Playlist.Solo(diffusionId), true)
                .firstOrNull()
        }?.let { playableItem ->
            //Add item in repository
            mediaRepository.addOrUpdate(playableItem)
            Log.v(LOG_TAG, "Item added - mediaId: ${playableItem.browsingPath + playableItem.mediaId}")
            true
        } ?: false
    }

    /**
     * Clear all items and reset content.
     */
    fun clear() {
        mediaRepository.clear()
        invalidate()
    }

    /**
     * Gets the item corresponding to the given [mediaId].
     *
     * @param mediaId The media id to be retrieved.
     *
     * @return The item with the given [mediaId]. If there is no item associated with this [mediaId],
     * null is returned.
     */
    fun get(mediaId: String): PlayableItem? {
        return mediaRepository.get(mediaId)
    }

    /**
     * Reset MediaProvider content.
     */
    fun reset() {
        // Unlike clear, this puts the live items back before invalidating, so live entries stay
        // available after a reset.
        mediaRepository.clear()
        mediaRepository.add(newItems = playableItemCatalog.getAllLiveMediaItems())
        invalidate()
    }

    /**
     * Reload live items from catalog and replace if exists in MediaProvider.
     */
    fun reinitLiveItems() {
        // addOrUpdate keeps each live item at its current position, while live items no longer in
        // the catalog are kept.
        playableItemCatalog.getAllLiveMediaItems().forEach {
            mediaRepository.addOrUpdate(it)
        }
        invalidate()
    }

    /**
     * Update live item with given data and trigger invalidation.
     */
    fun updateLiveItemWithData(refStation: RefStation, infoDataDto: InfoDataDto?) {
        // A null result from the catalog leaves the repository unchanged and skips invalidation.
        playableItemCatalog.getLiveMediaItem(refStation, infoDataDto)?.let { item ->
            addOrUpdateItems(callback = null, item)
        }
    }

    /**
     * @param playlist Add aod item for specified playlist.
     * @param onSucceed Once succeed, on succeed is called.
     */
    fun addAodItems(playlist: Playlist, onSucceed: () -> Unit) {
        // Remove existing item in path
        mediaRepository.removeItemsInPath(path = MediaIdHelper.aodBrowsingPathFrom(playlist))

        // A failed invalidation is only logged; onSucceed is not called and the caller gets no
        // other signal.
        val callback = object : DefaultMediaProvider.Callback {
            override fun onMusicCatalogReady(isReady: Boolean) {
                if (isReady) {
                    onSucceed()
                } else {
                    Log.w(LOG_TAG, "Failed on adding aod items in mediaProvider: $playlist")
                }
            }
        }

        // Items are added only after the old ones in the same browsing path are removed, so
        // entries dropped from the playlist do not linger; onSucceed runs only when invalidation
        // reports the catalog ready.
        playableItemCatalog.getAodMediaItems(playlist).also { items ->
            addOrUpdateItems(callback, *items.toTypedArray())
        }
    }

    // endregion [ ------------------------------------ ]------------------------------------------


    // region [ ---------- PRIVATE METHODS --------------- ]--------------------------------------

    /**
     * Add items and invalidate.
     * If items already exists, it will be replace.
     */
    private fun addOrUpdateItems(callback: DefaultMediaProvider.Callback?, vararg newItems: PlayableItem) {
        // Every item is stored before a single invalidate, so the provider refreshes once per
        // batch.
        newItems.forEach {
            mediaRepository.addOrUpdate(it)
            Log.v(LOG_TAG, "Item add or updated - mediaId: ${it.browsingPath + it.mediaId}")
        }

        invalidate(callback)
    }

    companion object {
        private val LOG_TAG = EchoesMediaProvider::class.java.simpleName
    }

    // endregion [ ------------------------------------ ]------------------------------------------

}
