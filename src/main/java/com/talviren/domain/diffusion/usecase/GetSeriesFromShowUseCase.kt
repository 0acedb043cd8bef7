package com.talviren.domain.diffusion.usecase

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import bj.PagingConfigHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import com.talviren.util.ErrorLogger
import zc.ShowScreenItem
import vi.mapItems
import pagingsource.ShowSeriesPagingSource
import com.talviren.domain.show.ShowRepository

class GetSeriesFromShowUseCase @Inject constructor(private val showRepository: ShowRepository) {
    /**
     * Paging data is cached in the given scope before combine, so each new getShows emission
     * re-maps the cached pages instead of starting a new ShowSeriesPagingSource. Each series is
     * replaced by the getShows item with its id, when there is one.
     */
    fun getSeriesFlow(
        coroutineScope: CoroutineScope,
        showId: String,
        stationId: String,
        showKindForReqSort: String?
    ): Flow<PagingData<ShowScreenItem>> = Pager(
        PagingConfigHolder.makePagingConfig(),
        pagingSourceFactory = {
            ShowSeriesPagingSource(
                showId,
                stationId,
                showRepository,
                showKindForReqSort
            )
        }
    ).flow
        .cachedIn(coroutineScope)
        .combine(showRepository.getShows()) { pagingData, showItems ->
            pagingData
                .mapItems { showDto ->
                    ShowScreenItem.SerieItem(
                        showItems.firstOrNull { series ->
                            series.id == showDto.id
                        } ?: showDto
                    )
                }
                // A separator goes only between two consecutive shows
                .insertSeparators { previous, next ->
                    if (previous != null && next != null) ShowScreenItem.SeparatorItem else null
                }
        }
        .catch {
            ErrorLogger.log("Something went wrong while retrieving series from show with id : $showId", it)
            // Any failure ends the flow with one empty PagingData, so collectors get an empty list
            // rather than an exception.
            emit(PagingData.empty())
        }
}
