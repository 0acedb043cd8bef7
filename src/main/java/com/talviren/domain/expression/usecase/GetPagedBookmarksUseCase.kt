/*
 * Builds a flow of paged bookmarked expressions, each joined with related data from other
 * repositories. The invoke operator combines the expression list, player state, downloads,
 * listening history and stations, so an emission from any of these rebuilds the whole PagingData.
 * For each expression, the show is looked up by its concept id and the other sources are matched
 * by id, and the results go into ExpressionCondensed. The caller's scope caches the paged
 * expressions.
 */
package com.talviren.domain.expression.usecase

import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.history.DiffusionHistoryRepository
import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.utils.extension.mapWithContext
import dh.DiffusionPlaybackEntity
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.show.ShowRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.station.Station
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.player.repository.PlayerRepository
import kotlinx.coroutines.flow.map
import player.PlayerStateEntity
import com.talviren.domain.expression.ExpressionRepository
import javax.inject.Inject

class GetPagedBookmarksUseCase @Inject constructor(
    private val expressionRepository: ExpressionRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val stationRepository: StationRepository,
    private val showRepository: ShowRepository,
    private val downloadRepository: DownloadRepository,
    private val playerRepository: PlayerRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {
    /**
     * The expression list is wrapped in a single PagingData and cached in the given scope before
     * combining, and distinctUntilChanged keeps an unchanged player state from rebuilding the
     * page.
     */
    operator fun invoke(scope: CoroutineScope): Flow<PagingData<ExpressionCondensed>> = combine(
        expressionRepository.getExpressions().map { PagingData.from(it) }.cachedIn(scope),
        playerRepository.getPlayerStateAsFlow().distinctUntilChanged(),
        downloadRepository.getAllAsFlow(),
        diffusionHistoryRepository.history(),
        stationRepository.observeAll(),
    ) { favExpressionWithDiffusion, playerState, downloads, diffusionHistories, stations ->
        // Each bookmarked expression is matched with its show, history, station, player state and download
        favExpressionWithDiffusion.mapWithContext(coroutineDispatcherProvider.io) { expressionEntity ->
            val showEntity = showRepository.getShow(expressionEntity.conceptId)
            // The first history entry with a matching id wins, and no match gives null.
            val diffusionHistoryEntity = diffusionHistories.firstOrNull { it.id == expressionEntity.id }
            // The station is matched on the expression's station id, not its own id.
            val stationEntity = stations.firstOrNull { it.id == expressionEntity.stationId }
            // The player state is kept only when its uuid equals this expression's id, so only the
            // expression now loaded in the player carries it; a null player state gives null.
            val playerStateEntity = playerState?.takeIf { it.uuid == expressionEntity.id }
            // The safe call skips null entries in the downloads list.
            val downloadPodcastEntity = downloads.firstOrNull { it?.id == expressionEntity.id }
            // The show's title, else an empty string.
            ExpressionCondensed(
                expressionEntity = expressionEntity,
                stationEntity = stationEntity,
                diffusionHistoryEntity = diffusionHistoryEntity,
                playerStateEntity = playerStateEntity,
                downloadPodcastEntity = downloadPodcastEntity,
                showKind = showEntity?.kind,
                showTitle = showEntity?.title ?: "",
            )
        }
    }

    /**
     * Each nullable field is null when its source had no match for the expression.
     */
    data class ExpressionCondensed(
        val expressionEntity: ExpressionEntity,
        val stationEntity: Station?,
        val diffusionHistoryEntity: DiffusionPlaybackEntity?,
        val playerStateEntity: PlayerStateEntity?,
        val downloadPodcastEntity: DownloadPodcastEntity?,
        val showKind: String?,
        val showTitle: String,
    )
}
