/*
 * Runs PlayerLaunchLiveUseCase with in-memory fakes for the stations, the player, the media
 * provider and analytics, and checks what a single invocation does to each. The provider's queue
 * maps uuid to media id, and a live media id is live. followed by the station id. The helper use
 * cases share that same provider, so removing and re-adding the live entry shows up as edits to
 * the one map. Analytics events are captured as name:brand strings.
 */
package com.talviren.domain.player.usecase.live

import android.os.Bundle
import com.talviren.analytics.AnalyticAction
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.AnalyticPlugin
import com.talviren.analytics.firebase.FirebaseOperation
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.player.model.AddedInPlaylistResult
import com.talviren.domain.player.provider.MediaProviderContract
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.player.tracker.PlayerLaunchLiveTracker
import com.talviren.domain.station.Station
import com.talviren.domain.station.model.StationType
import com.talviren.domain.station.repository.StationRepository
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerLaunchLiveUseCaseTest {
    private val brand = BrandDto(
        "fip", "fip", emptyList(), emptyList(), "Fip", "Fip", null, BrandType.DEFAULT, null, null,
        "fip", null, null, null, null, null, 0, 0, 0,
    )
    private val station = Station(
        "7", brand, "Fip", "Fip", null, StationType.ON_AIR, "https://stream/fip.mp3", null, null, "fip",
    )

    /**
     * Every station passed to launchLive, in call order.
     */
    private val launched = mutableListOf<Station>()
    /**
     * JUnit builds a new instance for each test, so every test starts from this map. Its insertion
     * order decides which entry counts as first.
     */
    private val queue = mutableMapOf("old-uuid" to "live.7", "other" to "live.9")
    private val events = mutableListOf<String>()

    private val stations = object : StationRepository {
        override fun isEmpty() = false
        override fun observeAll() = flowOf(listOf(station))
        override fun getById(stationId: String) = station.takeIf { it.id == stationId }
        override suspend fun getByIds(ids: List<String>) = listOf(station).filter { it.id in ids }
        override suspend fun getAll() = listOf(station)
    }

    private val player = object : PlayerRepository {
        override suspend fun launchLive(station: Station) { launched += station }
        override fun updateAdUserConsent(adUserConsent: String?) = Unit
        override suspend fun addExpressionInPersistedQueue(expressionId: String) = AddedInPlaylistResult.ERROR
        override suspend fun playPauseAod(aod: PlayerPlayPauseAodUseCase.LaunchDiffusionContext) = Unit
        override fun forceStopOnCompletion(force: Boolean) = Unit
        override fun prepareFromMediaId(playableMediaId: String, extras: Bundle) = Unit
        override suspend fun playFromSearch(bundle: Bundle) = Unit
        override fun updateAdDeviceId(adDeviceId: String?) = Unit
        override fun getMediaIdRef() = AtomicReference<String?>()
        override suspend fun ensurePlayerConnected() = true
        override fun updateStreamingAutoPlay(enabled: Boolean) = Unit
        override fun setPlaybackMediaId(mediaId: String) = Unit
        override fun pause() = Unit
        override fun stop() = Unit
        override fun flowPlayerPlaybackSpeed() = flowOf(1f)
        override fun getPlayerStateAsFlow() = flowOf(null)
    }

    // The queue as uuid -> media id; the first entry is what the player shows.
    private val provider = object : MediaProviderContract {
        // The first inserted value is what the player shows, e.g. live.9 when other was inserted
        // first.
        override suspend fun getFirstItemMediaId() = queue.values.firstOrNull()
        override suspend fun updateFavorite(mediaId: String, isFavorite: Boolean) = Unit
        // Returns the uuids whose media id matches the station's. With old-uuid mapped to live.7,
        // station 7 gives [old-uuid].
        override suspend fun getPlayableItemUuids(stationId: String) =
            queue.filterValues { it == getMediaIdForStation(stationId) }.keys.toList()
        override fun getMediaIdForStation(stationId: String) = "live.$stationId"
        // Always writes the same key, new-uuid, so a second add replaces the first rather than
        // adding another entry.
        override suspend fun createOrUpdateItem(station: Station) { queue["new-uuid"] = getMediaIdForStation(station.id) }
        override suspend fun swapToOnline(trackIds: List<String>) = Unit
        override suspend fun swapToOffline(trackId: String, localPath: String) = Unit
        override suspend fun deleteItemByUuid(uuid: String) { queue.remove(uuid) }
        override suspend fun getLastQueueItemMediaId() = queue.values.lastOrNull()
        override suspend fun clearAllRecentItems() = queue.clear()
        override suspend fun addAodInPersistedQueue(trackId: String, success: (Boolean) -> Unit, failure: (Boolean) -> Unit) = Unit
    }

    private fun useCase(): PlayerLaunchLiveUseCase {
        // Keeps each Firebase event's name with its brand param, e.g. rf_start_live:FIP.
        val analytics = AnalyticManager().apply {
            addPlugin(object : AnalyticPlugin {
                override fun handle(action: AnalyticAction) {
                    (action as AnalyticAction.Operations).operations.filterIsInstance<FirebaseOperation>()
                        .flatMap { it.events }.forEach { events += "${it.name}:${it.params["brand"]}" }
                }
            })
        }
        // The remove and add use cases get the same provider, so all their queue edits land in the
        // one map.
        return PlayerLaunchLiveUseCase(
            player, PlayerLaunchLiveTracker(analytics), stations, provider,
            RemoveLiveFromPlayerDbUseCase(provider), AddDefaultLiveInPlayerDbUseCase(provider),
        )
    }

    @Test
    fun launchingAStationNotOnScreenRefreshesItsLiveEntryPlaysAndTracks() = runBlocking {
        // Inserting other first puts live.9 at the head, so station 7 is not the entry on screen.
        queue.clear(); queue["other"] = "live.9"; queue["old-uuid"] = "live.7"

        useCase()("7")

        assertEquals(listOf(station), launched)
        // The old live.7 entry was removed and a fresh one added after other under new-uuid.
        // live.9 is untouched.
        assertEquals(mapOf("other" to "live.9", "new-uuid" to "live.7"), queue)
        // A single start-live event is tracked, carrying the brand param.
        assertEquals(listOf("rf_start_live:FIP"), events)
    }

    @Test
    fun unknownStationPlaysNothing() = runBlocking {
        // Id 42 matches no station, so the station lookup returns null.
        useCase()("42")

        assertEquals(emptyList<Station>(), launched)
        // Nothing is played or tracked; the queue is not checked here.
        assertEquals(emptyList<String>(), events)
    }
}
