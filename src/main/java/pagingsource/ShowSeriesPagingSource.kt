/*
 * Loads series pages for the Paging library straight from ShowRepository, using the page index as
 * the key.
 */
package pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.talviren.domain.show.ShowRepository
import xe.Show

/**
 * Pages the series of the show [showId] on [stationId], keyed by a zero-based page index;
 * [showKind] is the show's kind, which sorts the series.
 */
class ShowSeriesPagingSource(
    private val showId: String,
    private val stationId: String,
    private val showRepository: ShowRepository,
    private val showKind: String?,
) : PagingSource<Int, Show>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Show> = try {
        val page = params.key ?: 0
        val series = showRepository.getSeriesPage(showId, stationId, showKind, page, params.loadSize)
        // A page shorter than loadSize ends the list. With loadSize 20, a full page of 20 still
        // gives nextKey page + 1, and if the next load returns nothing, that load ends the list.
        LoadResult.Page(
            data = series,
            prevKey = if (page == 0) null else page - 1,
            nextKey = if (series.size < params.loadSize) null else page + 1,
        )
    } catch (exception: Exception) {
        // Any exception becomes an error result, which the Paging library shows as a load error
        // instead of throwing.
        LoadResult.Error(exception)
    }

    /**
     * A null refresh key makes every refresh start again from page 0, through the key ?: 0 in
     * load.
     */
    override fun getRefreshKey(state: PagingState<Int, Show>): Int? = null
}
