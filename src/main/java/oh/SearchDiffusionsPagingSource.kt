/*
 * Supplies pages of one show's diffusions to the shared page-keyed diffusion paging base, passing
 * the search text, sort and page window on to the repository.
 */
package oh

import androidx.paging.PagingSource
import com.talviren.android.cruiserapi.publicapi.model.request.ReqSort
import com.talviren.domain.model.ConceptReleasesResponse
import com.talviren.domain.paging.datasource.diffusion.AbstractPageKeyedDiffusionsPagingSource
import kg.DiffusionRepository

/**
 * Pages a show's diffusions matching [query] (all of them when it is empty), sorted by [type] (a
 * cruiser sort value; newest first when null). [showTitle] is the show's, for the screen.
 */
class SearchDiffusionsPagingSource(
    private val showId: String,
    private val query: String?,
    val showTitle: String,
    private val type: String?,
    private val diffusionRepository: DiffusionRepository,
) : AbstractPageKeyedDiffusionsPagingSource() {

    /**
     * Only non-live diffusions are requested, and the flag is sent as the string "false". Page 3
     * with a load size of 10 gives limit 10 and offset 30.
     */
    override suspend fun getDiffusionsPage(
        params: PagingSource.LoadParams<Int>,
        currentPage: Int,
    ): ConceptReleasesResponse = diffusionRepository.searchDiffusionsByShowId(
        showId = showId,
        sort = type ?: ReqSort.START_TIME_DESC.value,
        isLiveStream = false.toString(),
        query = query,
        limit = params.loadSize,
        offset = currentPage * params.loadSize,
    )
}
