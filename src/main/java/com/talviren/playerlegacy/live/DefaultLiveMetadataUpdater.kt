/*
 * Keeps a live item's metadata current while a diffusion plays. update finds the item by the
 * diffusion's uuid and goes on only for live extras whose station is known. It then polls the live
 * info repository in an endless flow. Each result is paired with a favorite-status flow chosen by
 * its current entry's favorite type, mapped into a new playable item and persisted back to the
 * media provider. The end time passed to the repository is server-adjusted clock time plus the
 * diffusion duration, capped at the live start time.
 */
package com.talviren.playerlegacy.live

import com.talviren.util.ErrorLogger
import com.talviren.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.domain.player.catalog.extra.PlayableItemExtrasMapper
import com.talviren.domain.player.usecase.live.LiveMetadataUpdater
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.playerlegacy.provider.AppRFMediaProvider
import serverclock.ServerClockRepository
import com.talviren.domain.liveinfo.repository.LiveInfoRepository
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.liveinfo.model.LiveInfo
import com.talviren.domain.liveinfo.model.LiveInfoItemEntity
import java.time.Clock
import java.time.Instant
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.station.Station
import mapper.PlayableItemLiveMapper
import diffusion.Diffusion
import com.talviren.domain.track.FavoriteTrackRepository

class DefaultLiveMetadataUpdater @Inject constructor(
    private val appRFMediaProvider: AppRFMediaProvider,
    private val stationRepository: StationRepository,
    private val liveInfoRepository: LiveInfoRepository,
    private val serverClockRepository: ServerClockRepository,
    private val favoriteTrackRepository: FavoriteTrackRepository,
    private val showRepository: ShowRepository,
    private val playableItemExtrasMapper: PlayableItemExtrasMapper,
    private val playableItemLiveMapper: PlayableItemLiveMapper,
    private val clock: Clock,
) : LiveMetadataUpdater {

    /**
     * Once polling starts this call does not return by itself: the live info flow loops forever,
     * so it ends only on cancellation or a thrown exception.
     */
    override suspend fun update(diffusion: Diffusion) {
        val item = diffusion.uuid?.let { appRFMediaProvider.findItemByUuid(it) }
        val itemExtras = playableItemExtrasMapper.map(item?.extras)
        // A missing uuid or item and non-live extras all return silently, with nothing persisted.
        if (item == null || itemExtras !is PlayableItemExtras.LiveExtras) {
            return
        }
        ErrorLogger.debug("Live refresh launched for stationId = ${itemExtras.stationId}")
        updateNordeNorData(item, itemExtras, diffusion.duration)
    }

    //region Live Info
    private suspend fun updateNordeNorData(
        item: PlayableItem,
        extras: PlayableItemExtras.LiveExtras,
        endAt: Duration?
    ) {
        // An unknown station id also returns before any polling starts.
        val station = stationRepository.getById(extras.stationId) ?: return
        val liveInfoFlow = getLiveInfoFlow(
            station,
            extras,
            endAt
        )

        // collectLatest cancels the favorite observation for the previous live info as soon as a
        // newer one arrives, so only the latest info is mapped and persisted.
        liveInfoFlow.collectLatest { liveInfo ->
            buildFavoriteFlow(liveInfo).collectLatest { isFavorite ->
                ErrorLogger.debug("Currently played item isFavorite = $isFavorite")
                val newPlayableItem =
                    playableItemLiveMapper.map(item, liveInfo, station, isFavorite)
                appRFMediaProvider.persistItem(newPlayableItem)
            }
        }
    }

    private fun getLiveInfoFlow(
        station: Station,
        extras: PlayableItemExtras.LiveExtras,
        endAt: Duration?
    ): Flow<LiveInfo> = flow {
        while (true) {
            // Milliseconds become whole epoch seconds to match calculateEndTime, e.g.
            // 1_700_000_000_999 ms gives 1_700_000_000 s.
            val startAtEpoch = extras.startEpochMillis?.let {
                it.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
            }
            val endAtEpoch = calculateEndTime(endAt, startAtEpoch)
            val liveInfo = liveInfoRepository.getLiveInfoEntity(station, endAtEpoch)
            // A null result emits nothing, so the last persisted item stays until a later call
            // succeeds.
            val waitDelay = if (liveInfo != null) {
                ErrorLogger.debug("LiveInfo call SUCCESS ! Waiting for ${liveInfo.delayToRefresh}...")
                emit(liveInfo)
                // The server's delay is used but never below refreshDelay: 3 s becomes 10 s, while
                // 30 s stays 30 s.
                liveInfo.delayToRefresh.coerceAtLeast(refreshDelay)
            } else {
                ErrorLogger.log("Refreshing liveInfo FAILED!")
                refreshDelay
            }
            delay(waitDelay)
            ErrorLogger.debug("Waiting done, refreshing live info...")
        }
    }

    /**
     * A null favorite type still emits a single null, so the item is mapped and persisted once
     * with isFavorite null.
     */
    private fun buildFavoriteFlow(liveInfo: LiveInfo): Flow<Boolean?> =
        when (val favoriteType = liveInfo.now.favoriteType) {
            is LiveInfoItemEntity.FavoriteType.Concept ->
                showRepository.observeConceptFavorite(favoriteType.id)

            is LiveInfoItemEntity.FavoriteType.Song ->
                favoriteTrackRepository.observeTrackFavorite(favoriteType.id)

            null -> flowOf(null)
        }

    /**
     * Returns null when no duration is known. Example: device time 1000 s plus a 2000 ms offset
     * gives 1002 s; adding 60 s gives 1062; a start of 1050 caps the result at 1050.
     */
    private fun calculateEndTime(endAt: Duration?, startAtEpoch: Long?): Long? =
        endAt?.let {
            val nowServerTime =
                // Heure du serveur : heure du téléphone décalée de l'offset serveur connu
                Instant
                    .now(clock)
                    .plusMillis(serverClockRepository.getOffsetMillis())
            val durationEpoch =
                nowServerTime
                    .plus(
                        // Convert kotlin.time.Duration -> java.time.Duration
                        endAt.toComponents { seconds, nanoseconds ->
                            java.time.Duration.ofSeconds(seconds, nanoseconds.toLong())
                        }
                    )
                    .epochSecond

            startAtEpoch?.let { durationEpoch.coerceAtMost(startAtEpoch) } ?: durationEpoch
        }
    //endregion

    companion object {
        /**
         * Serves both as the minimum polling interval and as the retry wait after a failed call.
         */
        private val refreshDelay = 10.toDuration(DurationUnit.SECONDS)
    }
}
