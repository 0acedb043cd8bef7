/*
 * Builds a paged feed of the user's started diffusions, with player, download and history data
 * added, and date headers placed between groups. A Pager over
 * PageKeyedStartedDiffusionsPagingSource is cached in the caller's scope and then combined with
 * the player state, download and history flows. A change in any of those re-emits the current
 * paging data with fresh fields. Each emission keeps only items found in history, copies in
 * isPlaying, playback and downloadState, then wraps them as FeedItem.Diffusion with
 * FeedItem.DateSection separators chosen by isNewDateSection.
 */
package com.talviren.domain.diffusion.usecase

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import com.talviren.domain.paging.datasource.diffusion.PageKeyedStartedDiffusionsPagingSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.domain.history.DiffusionHistoryRepository
import pf.isInPast
import pf.isLastMonth
import pf.isLastWeek
import pf.isToday
import pf.isYesterday
import bj.PagingConfigHolder
import kg.DiffusionRepository
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.download.model.DownloadPodcastEntity.DownloadPodcastStatus
import diffusion.DiffusionEntity as DiffusionDto
class GetStartedDiffusionsUseCase @Inject constructor(
    private val diffusionRepository: DiffusionRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val downloadRepository: DownloadRepository,
    private val playerRepository: PlayerRepository,
) {
    /**
     * The scope sets how long the cached paging data lives; collectors of the returned flow share
     * that cached page stream.
     */
    operator fun invoke(
        coroutineScope: CoroutineScope,
    ): Flow<PagingData<FeedItem>> {
        val pager = Pager(
            PagingConfigHolder.makePagingConfig(),
        ) {
            // Pager calls this factory each time it needs a source, for example after
            // invalidation, so it must build a new instance every time.
            PageKeyedStartedDiffusionsPagingSource(
                diffusionRepository,
                diffusionHistoryRepository
            )
        }.flow.cachedIn(coroutineScope)

        // combine emits only once all four flows have produced a value, then emits again whenever
        // any one of them changes.
        val firstElementFlow = combine(
            pager,
            playerRepository.getPlayerStateAsFlow().distinctUntilChanged(),
            downloadRepository.getAllAsFlow(),
            diffusionHistoryRepository.history()
        ) { pagingData, diffusionStateInfo, downloads, histories ->
            if (histories.isEmpty()) {
                // With no history at all, the feed is empty whatever the pager has loaded.
                PagingData.empty<DiffusionDto>()
            } else {
                // An item with no matching history id is dropped here, so playback set below is
                // never null for the items that remain.
                pagingData
                    .filter { diffusion ->
                        histories.any { history -> history.id == diffusion.id }
                    }
                    .map { diffusion ->
                        // Fulfills DiffusionDto model with user data (download, history)
                        // and its player state.
                        diffusion.copy(
                            isPlaying = diffusionStateInfo?.uuid == diffusion.id,
                            playback = histories.find { it.id == diffusion.id },
                            downloadState = downloads.find { it?.id == diffusion.id }?.let {
                                // Any status other than DOWNLOADED counts as NotDownloaded; a
                                // diffusion with no matching download entry keeps a null
                                // downloadState.
                                if (it.status == DownloadPodcastStatus.DOWNLOADED) {
                                    ExpressionEntity.DownloadStatus.Downloaded
                                } else {
                                    ExpressionEntity.DownloadStatus.NotDownloaded
                                }
                            }
                        )
                    }
            }
        }

        // Each collect starts its own collection of firstElementFlow and emits one transformed
        // PagingData per upstream emission.
        return object : Flow<PagingData<FeedItem>> {
            override suspend fun collect(collector: FlowCollector<PagingData<FeedItem>>) {
                firstElementFlow.collect { value: PagingData<DiffusionDto> ->
                    // Map the mapped elements then insert separators
                    val mappedData = value
                        .map { FeedItem.Diffusion(it) }
                        .insertSeparators { before: FeedItem.Diffusion?, after: FeedItem.Diffusion? ->
                            if (after == null) {
                                // A null after marks the end of the list, so no trailing header is
                                // added.
                                return@insertSeparators null
                            } else if (before == null) {
                                // The header before the first item takes that item's lastUpdated;
                                // if it has no playback time, no header is added.
                                return@insertSeparators after.diffusionDto.playback?.lastUpdated?.let {
                                    FeedItem.DateSection(it)
                                }
                            } else {
                                val currentLastListenedTimeInMillis =
                                    before.diffusionDto.playback?.lastUpdated
                                // An item without a timestamp never gets a header in front of it.
                                val nextLastListenedTimeInMillis =
                                    after.diffusionDto.playback?.lastUpdated
                                        ?: return@insertSeparators null
                                // Example: before was listened to today and after yesterday, so
                                // isToday(before) && !isToday(after) holds and a DateSection with
                                // after's time is inserted.
                                return@insertSeparators if (isNewDateSection(
                                        currentLastListenedTimeInMillis,
                                        nextLastListenedTimeInMillis
                                    )
                                ) {
                                    FeedItem.DateSection(nextLastListenedTimeInMillis)
                                } else {
                                    null
                                }
                            }
                        }
                    collector.emit(mappedData)
                }
            }
        }
    }

    /**
     * Returns true when the previous timestamp is null, or when the previous one passes one of the
     * five predicates and the current one fails that same predicate; all five pairs are ORed
     * together.
     */
    private fun isNewDateSection(
        previousLastListenedTimeInMillis: Long?, currentLastListenedTimeInMillis: Long
    ): Boolean {
        return previousLastListenedTimeInMillis == null ||
                (previousLastListenedTimeInMillis.isToday() &&
                        !currentLastListenedTimeInMillis.isToday()) ||
                (previousLastListenedTimeInMillis.isYesterday() &&
                        !currentLastListenedTimeInMillis.isYesterday()) ||
                (previousLastListenedTimeInMillis.isLastWeek() &&
                        !currentLastListenedTimeInMillis.isLastWeek()) ||
                (previousLastListenedTimeInMillis.isLastMonth() &&
                        !currentLastListenedTimeInMillis.isLastMonth()) ||
                (previousLastListenedTimeInMillis.isInPast() &&
                        !currentLastListenedTimeInMillis.isInPast())
    }

    /**
     * The UI list type: items alternate between wrapped diffusions and date headers that hold the
     * first following item's time in milliseconds.
     */
    sealed class FeedItem {
        data class Diffusion(val diffusionDto: DiffusionDto) : FeedItem()
        data class DateSection(val dateInMillis: Long) : FeedItem()
    }
}
