/*
 * Feeds the shared page-keyed shows paging base with pages of a station's shows from
 * ShowRepository.
 */
package ph

import com.talviren.domain.paging.datasource.show.AbstractPageKeyedShowsPagingSource
import com.talviren.domain.show.ShowRepository
import xe.Show

/**
 * A station's shows in alphabetical order, one page at a time: by title when [titleSort] is set,
 * else by alternative title. With [filterFavorites], only the favourite shows.
 */
class ShowPagingSource(
    private val stationId: String,
    private val titleSort: Boolean,
    private val filterFavorites: Boolean,
    private val showRepository: ShowRepository,
) : AbstractPageKeyedShowsPagingSource<Show>() {

    /**
     * The page number and load size pass straight through; sorting and the favourites filter are
     * left to the repository's query.
     */
    override suspend fun getShowsPage(params: LoadParams<Int>, currentPage: Int): List<Show> =
        showRepository.getStationShowsPage(
            stationId = stationId,
            titleSort = titleSort,
            favoritesOnly = filterFavorites,
            page = currentPage,
            pageSize = params.loadSize,
        )
}
