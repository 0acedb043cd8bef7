/*
 * Builds the paged episode list for a show screen, with each item marked for live playback,
 * download and history state. A Pager over SearchDiffusionsPagingSource is combined with four
 * flows: the show, the player state, downloads and history. After each of the five flows has
 * emitted once, any new emission re-maps the current page. The mapped page then gets separator
 * rows and, for a series, a trailing show row. The pages are cached in the caller's
 * coroutineScope, so their lifetime is tied to that scope.
 */
package com.talviren.domain.diffusion.usecase

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import com.talviren.android.cruiserapi.publicapi.model.request.ReqSort
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.player.repository.PlayerRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import com.talviren.domain.history.DiffusionHistoryRepository
import bj.PagingConfigHolder
import vi.mapItems
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.download.model.DownloadPodcastEntity.DownloadPodcastStatus
import oh.SearchDiffusionsPagingSource
import kg.DiffusionRepository
import xe.Show
import zc.ShowScreenItem

class GetDiffusionsByShowIdUseCase @Inject constructor(
    private val diffusionRepository: DiffusionRepository,
    private val showRepository: ShowRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val downloadRepository: DownloadRepository,
    private val playerRepository: PlayerRepository
) {
    /**
     * The outer flow skips nulls, so nothing is emitted, and therefore the combined list stays
     * silent, until the show is first seen. flatMapLatest then re-observes by the emitted show's
     * id and cancels the previous inner observation whenever a new show arrives. The inner flow
     * can still emit null.
     */
    private fun getShowParent(showId: String): Flow<Show?> =
        showRepository
            .observeShow(showId)
            .filterNotNull()
            .flatMapLatest {
                showRepository
                    .observeShow(it.id)
            }

    operator fun invoke(
        coroutineScope: CoroutineScope,
        showId: String,
        reqSort: ReqSort?,
        isSerie: Boolean
    ): Flow<PagingData<ShowScreenItem>> {
        // The factory builds a fresh paging source on each invalidation, and cachedIn keeps the
        // loaded pages in coroutineScope so they are not reloaded when the flow is collected
        // again.
        val diffusions =
            Pager(
                config = PagingConfigHolder.makePagingConfig(),
                pagingSourceFactory = {
                    SearchDiffusionsPagingSource(
                        showId,
                        null,
                        "",
                        reqSort?.value,
                        diffusionRepository
                    )
                }
            ).flow.cachedIn(coroutineScope)

        val showParent = getShowParent(showId)

        // Equal consecutive player states are dropped, so the page is not re-mapped for them.
        val player = playerRepository.getPlayerStateAsFlow().distinctUntilChanged()

        val download = downloadRepository.getAllAsFlow()

        val history = diffusionHistoryRepository.history()

        return combine(
            diffusions,
            showParent,
            player,
            download,
            history
        ) { diffusionPage, show, playerState, downloadList, historyList ->
            diffusionPage.mapItems { diffusionDto ->
                val stateInfo =
                    playerState?.takeIf { it.uuid == diffusionDto.id }
                // Download entries may be null. An episode with no entry gets a null
                // downloadState, not NotDownloaded.
                val downloadState = downloadList.find { it?.id == diffusionDto.id }
                val historyState = historyList.find { it.id == diffusionDto.id }
                ShowScreenItem.DiffusionItem(
                    diffusionDto.copy(
                        isPlaying = stateInfo != null,
                        downloadState = downloadState?.let {
                            // Only DOWNLOADED maps to Downloaded, and any other status counts as
                            // NotDownloaded.
                            if (it.status == DownloadPodcastStatus.DOWNLOADED) {
                                ExpressionEntity.DownloadStatus.Downloaded
                            } else {
                                ExpressionEntity.DownloadStatus.NotDownloaded
                            }
                        },
                        playback = historyState
                    )
                )
            }.insertSeparators { before: ShowScreenItem.DiffusionItem?, after: ShowScreenItem.DiffusionItem? ->
                // Separator at the top, show row at the bottom of a serie, separators between items
                when {
                    // For a series with a known show and episodes A, B, C, the list becomes
                    // separator, A, separator, B, separator, C, then the show row. When isSerie is
                    // false or the show is null, the trailing show row is left out.
                    before == null && after != null -> ShowScreenItem.SeparatorItem
                    after == null && isSerie && show != null -> ShowScreenItem.ShowItem(show)
                    before != null && after != null -> ShowScreenItem.SeparatorItem
                    else -> null
                }
            }
        }
    }
}
