/*
 * Supplies pages of the latest diffusions to the shared page-keyed diffusion paging base, which
 * calls getDiffusionsPage with the page number it tracks.
 */
package oh

import androidx.paging.PagingSource
import com.talviren.domain.model.ConceptReleasesResponse
import com.talviren.domain.paging.datasource.diffusion.AbstractPageKeyedDiffusionsPagingSource
import kg.DiffusionRepository

/**
 * Pages the latest diffusions of the shows [showIds]; no show gives an empty last page.
 */
class LatestDiffusionsPagingSource(
    private val showIds: List<String>,
    private val diffusionRepository: DiffusionRepository,
) : AbstractPageKeyedDiffusionsPagingSource() {

    override suspend fun getDiffusionsPage(
        params: PagingSource.LoadParams<Int>,
        currentPage: Int,
    ): ConceptReleasesResponse = if (showIds.isEmpty()) {
        ConceptReleasesResponse.empty()
    } else {
        // The offset is the page number times the load size, so page 2 with a load size of 20 asks
        // for 20 items from offset 40.
        diffusionRepository.getLatestDiffusions(showIds, params.loadSize, currentPage * params.loadSize)
    }
}
