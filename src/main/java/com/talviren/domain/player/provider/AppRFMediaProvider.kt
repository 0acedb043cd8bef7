/*
 * Keeps the playable items of a dynamic queue for live stations and on-demand diffusions, as a
 * single injected instance. Construction registers speed, favorite and share action plugins and
 * starts observing shows. Favorite and share clicks become events on a shared flow. Each show
 * change rewrites the favorite flag of matching queued items. Live items are built on init and can
 * be refreshed per station. On-demand items go into a persisted queue one at a time, or into a
 * volatile queue as a filtered playlist, and their sources can be swapped between a local file and
 * the online stream.
 */
package com.talviren.domain.player.provider

import android.content.Context
import com.talviren.R
import com.talviren.domain.analytic.tracker.PlayerStateTracker
import com.talviren.domain.player.catalog.PlayableLiveItemCatalog
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.utils.extension.emitToFlow
import com.talviren.domain.utils.extension.empty
import com.talviren.domain.utils.extension.launchOnDispatcher
import com.talviren.player.action.plugins.favorite.addActionFavoriteExtra
import com.talviren.player.action.plugins.speed.SpeedCustomActionsPlugin
import com.talviren.player.provider.dynamicqueue.DynamicQueueMediaProvider
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.PlayableSource
import aodcatalog.PlayableAodItemCatalog
import extras.PlayableExtras
import mediaid.StationIdExtractor
import customaction.CustomActionEvent
import com.talviren.player.action.plugins.favorite.FavoriteCustomActionPlugin
import customaction.ShareCustomActionPlugin
import com.talviren.domain.history.DiffusionHistoryRepository
import historymodel.HistoryDto
import dispatcher.PlaybackFlowProvider
import com.talviren.util.ErrorLogger
import playlistsource.PlaylistSource
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.station.repository.StationRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class AppRFMediaProvider @Inject constructor(
    private val context: Context,
    private val playableAodItemCatalog: PlayableAodItemCatalog,
    private val playableLiveItemCatalog: PlayableLiveItemCatalog,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val stationRepository: StationRepository,
    private val showRepository: ShowRepository,
    private val playerStateTracker: PlayerStateTracker,
    private val coroutineDispatcherProvider: PlaybackFlowProvider
) : DynamicQueueMediaProvider(context) {

    /**
     * With a replay of one, a collector that subscribes after a click still receives the most
     * recent event.
     */
    private val actionEvents = MutableSharedFlow<CustomActionEvent>(1)

    init {
        addPlugin(SpeedCustomActionsPlugin(context.resources))
        addPlugin(
            FavoriteCustomActionPlugin(
                context.resources,
            ) { item, isFavorite ->
                postCustomAction(
                    CustomActionEvent.FavoriteToggled(item, isFavorite)
                )
            }
        )
        addPlugin(
            ShareCustomActionPlugin(
                context.resources,
            ) { item ->
                postCustomAction(
                    CustomActionEvent.ShareRequested(item)
                )
            }
        )
        // This collection lasts as long as the launched coroutine. Each emission only triggers
        // onShowsUpdate, which reads the current shows through getShows rather than using the
        // emitted value.
        launchOnDispatcher(coroutineDispatcherProvider) {
            showRepository.observeShows().collect {
                onShowsUpdate()
            }
        }
    }

    /**
     * Execute on provider init.
     */
    override fun onInit(
        persistedItems: List<PlayableItem>,
        recentItemUuids: List<String>
    ) {
        // The persisted items and recent uuids are not used here. Live items are rebuilt from the
        // queue's current content in a background coroutine.
        addOrRefreshAllLiveItems()
    }

    /**
     * Callers get a read-only view, so only postCustomAction can emit.
     */
    fun getActionEvents(): Flow<CustomActionEvent> = actionEvents.asSharedFlow()

    /**
     * onResult receives (written, endTimeInSec), with -1 when the item has no live data. If the
     * station, its extracted id, a queued item or a rebuilt item is missing, onResult is never
     * called.
     */
    fun refreshLiveInfoDataItem(stationId: String, onResult: ((Boolean, Long) -> Unit)?) {
        launchOnDispatcher(coroutineDispatcherProvider) {
            val station = stationRepository.getById(stationId)
            val stationIdExtracted = station?.let(StationIdExtractor::extractStationIdFromDto)
            // Only the first queued item with that media id is compared and replaced.
            val actualItem = stationIdExtracted?.let { findItemByMediaIdSync(it).firstOrNull() }
            val newItem = actualItem?.let { playableLiveItemCatalog.getPlayableItem(stationId, it) }
            if (actualItem != null && newItem != null) {
                // isLive is true when both items carry the same live flag. For example, a stored
                // flag of false and a rebuilt flag of true give isLive false, so the item is
                // written.
                val isLive = PlayableExtras.liveFlag(actualItem.extras) == PlayableExtras.liveFlag(newItem.extras)
                val isSameExtras = hasSameExtras(actualItem, newItem)
                if (!isLive || !isSameExtras) {
                    addOrUpdateItemSync(newItem) { isSuccess ->
                        if (isSuccess) {
                            val endTimeInSec = newItem.liveData?.endTimeInSec ?: -1
                            onResult?.invoke(true, endTimeInSec)
                        } else {
                            val endTimeInSec = actualItem.liveData?.endTimeInSec ?: -1
                            onResult?.invoke(false, endTimeInSec)
                        }
                    }
                } else {
                    // Nothing changed in the four compared flags, so nothing is written and the
                    // current end time is still reported.
                    onResult?.invoke(false, actualItem.liveData?.endTimeInSec ?: -1)
                }
            }
        }
    }

    /**
     * True only when the favorite, speed and notification flags all match; other extras are not
     * compared.
     */
    private fun hasSameExtras(
        actualItem: PlayableItem,
        newItem: PlayableItem
    ): Boolean {
        return PlayableExtras.favoriteFlag(actualItem.extras) ==
                PlayableExtras.favoriteFlag(newItem.extras) &&
                PlayableExtras.speedFlag(actualItem.extras) ==
                PlayableExtras.speedFlag(newItem.extras) &&
                PlayableExtras.notificationFlag(actualItem.extras) ==
                PlayableExtras.notificationFlag(newItem.extras)
    }

    /**
     * Pairs each queued item with the station id parsed from its media id. Items whose id throws
     * while parsing are silently dropped. The sequence is lazy, so each pass over it re-runs the
     * parsing on the list read once here.
     */
    private suspend fun getPlayableItems() = getAllSync().asSequence().mapNotNull { item ->
        runCatching {
            StationIdExtractor.extractStationIdFromMediaId(item.mediaId) to item
        }.getOrNull()
    }

    suspend fun addAodInPersistedQueue(
        diffusionId: String,
        onSucceed: (diffusionTitle: String) -> Unit,
        onFailed: () -> Unit
    ) {
        val playlist = Playlist.create(PlaylistSource.Diffusion(diffusionId))
        // History is looked up by the playlist slug. The map from diffusion id to timestamp lets
        // the catalog attach listening progress to the built item.
        val diffusionHistoryList = diffusionHistoryRepository.getHistory(playlist.slug)
        val diffusionHistoryListMap = diffusionHistoryList.associate { diffusionHistory ->
            diffusionHistory.diffusionId to diffusionHistory.timestamp
        }
        // onFailed covers both a catalog that builds no item and a rejected insert.
        val item = playableAodItemCatalog.buildPlayableItems(playlist, diffusionHistoryListMap).firstOrNull()
        if (item == null) {
            onFailed()
            return
        }
        addItemInPersistedQueue(item) { isSuccess ->
            if (isSuccess) {
                // The playlist label, not the item title, is passed to onSucceed.
                onSucceed(playlist.label)
            } else {
                onFailed()
            }
        }
    }

    suspend fun addAodsInVolatileQueue(
        playingDiffusionId: String,
        playlist: Playlist,
        diffusionHistoryList: List<HistoryDto>,
        onSucceed: (label: String) -> Unit
    ) {
        // If a diffusion id appears twice in the history, associate keeps the last timestamp.
        val diffusionHistoryListMap = diffusionHistoryList.associate { diffusionHistory ->
            diffusionHistory.diffusionId to diffusionHistory.timestamp
        }
        val items = playableAodItemCatalog.buildPlayableItems(playlist, diffusionHistoryListMap).toMutableList()
        // Remove item listened except for the item we just clicked to play
        items.removeIf {
            val diffusionId = StationIdExtractor.getDiffusionIdFromMediaId(it.mediaId)
            val diffusionHistory = diffusionHistoryList.find { diffusionHistoryItem ->
                diffusionHistoryItem.diffusionId == diffusionId
            }
            // Example: A is playing and listened, B is listened and C is not. A and C stay and B
            // is removed.
            playingDiffusionId != diffusionId && diffusionHistory?.isListened() == true
        }

        // Tracker state is reset before the new items are handed to the queue.
        playerStateTracker.reset()

        // An empty label gives an empty section title instead of a formatted string with a blank
        // label.
        val queueLabel = if (playlist.label.isNotEmpty()) {
            context.getString(R.string.player_queue_section_sub_title, playlist.label)
        } else String.empty()

        // There is no failure callback; a rejected insert is silent to the caller.
        addItemsInVolatileQueue(queueLabel, items) { isSuccess ->
            if (isSuccess) {
                onSucceed(playlist.label)
            }
        }
    }

    fun addOrRefreshAllLiveItems() {
        launchOnDispatcher(coroutineDispatcherProvider) {
            val playableItems = getAllSync()
            // All current items are passed so the catalog can update existing live entries as well
            // as create missing ones.
            val liveItems = playableLiveItemCatalog.createOrUpdateAllLiveItems(playableItems)
            addOrUpdateItemsSync(liveItems)
        }
    }

    suspend fun resetRecentItems() {
        // Delegates directly to the base provider's recent-item clearing.
        super.clearRecentItems()
    }

    private fun onShowsUpdate() {
        launchOnDispatcher(coroutineDispatcherProvider) {
            val playableItems = getPlayableItems()
            val updatedItems = mutableListOf<PlayableItem>()
            // For each show, queued items with the same station id whose favorite flag differs
            // from the show's are rebuilt with the show's value. Example: if shows S1 and S2 each
            // have one mismatched item, S1 writes [i1] and S2 writes [i1, i2].
            showRepository.getShows().forEach { show ->
                playableItems
                    .filter { (id, _) -> id == show.id }
                    .map { (_, item) -> item }
                    .filter { item -> PlayableExtras.favoriteFlag(item.extras) != show.isFavorite }
                    .forEach { item ->
                        updatedItems.add(
                            PlayableItem.Builder()
                                .copy(item)
                                .setExtras(addActionFavoriteExtra(item.extras, true, show.isFavorite))
                                .build()
                        )
                    }
                // The list is shared across shows, so earlier updates are sent again
                if (updatedItems.isNotEmpty()) {
                    addOrUpdateItemsSync(updatedItems)
                }
            }
        }
    }

    private fun postCustomAction(event: CustomActionEvent) {
        // Emission runs in its own coroutine, so the non-suspending plugin callbacks can post
        // events.
        launchOnDispatcher(coroutineDispatcherProvider) {
            actionEvents.emitToFlow(event)
        }
    }

    suspend fun swapToOffline(diffusionId: String, filePath: String) {
        // In case diffusionId is not the one with offline format, we also get items with offline format.
        listOf(
            StationIdExtractor.buildMediaId(diffusionId),
            StationIdExtractor.buildMediaIdOfType(diffusionId, StationIdExtractor.Format.Offline)
        ).forEach { mediaId ->
            val playableItems = findItemByMediaId(mediaId)
            // Items whose source cannot be converted are left out, so only converted items are
            // written back.
            addOrUpdateItems(swapSourcesToOffline(playableItems, filePath))
        }
    }

    suspend fun swapToOnline(diffusionIds: List<String>) {
        // Each diffusion is looked up under both media id formats, and every match is switched
        // back to its online source.
        diffusionIds.forEach { diffusionId ->
            listOf(
                StationIdExtractor.buildMediaId(diffusionId),
                StationIdExtractor.buildMediaIdOfType(diffusionId, StationIdExtractor.Format.Offline)
            ).forEach { mediaId ->
                val playableItems = findItemByMediaId(mediaId)
                addOrUpdateItems(swapSourcesToOnline(playableItems))
            }
        }
    }

    /**
     * Each item is copied with only its source replaced. An IllegalArgumentException from the
     * conversion is logged and drops that item, while the rest still convert. Other exception
     * types propagate to the caller.
     */
    private fun swapSourcesToOffline(playableItems: List<PlayableItem>, filePath: String): List<PlayableItem> {
        return playableItems.mapNotNull { item ->
            try {
                PlayableItem.Builder()
                    .copy(item)
                    .setSource(
                        PlayableSource.Builder()
                            .aodFromOnlineToOffline(item.source, filePath)
                    )
                    .build()
            } catch (e: IllegalArgumentException) {
                ErrorLogger.log("PlayableSource can't be updated!", e)
                null
            }
        }
    }

    private fun swapSourcesToOnline(playableItems: List<PlayableItem>): List<PlayableItem> {
        // Mirrors swapSourcesToOffline: the same copy, and an IllegalArgumentException drops only
        // that item.
        return playableItems.mapNotNull { item ->
            try {
                PlayableItem.Builder()
                    .copy(item)
                    .setSource(PlayableSource.Builder().aodFromOfflineToOnline(item.source))
                    .build()
            } catch (e: IllegalArgumentException) {
                ErrorLogger.log("PlayableSource can't be updated!", e)
                null
            }
        }
    }
}
