/*
 * Suspending lookups. Latest diffusions by ids, and a show's diffusions filtered by sort, live
 * flag and optional query, both page with limit and offset; the by-ids lookup returns entities
 * without paging.
 */
package kg

import com.talviren.domain.model.ConceptReleasesResponse
import diffusion.DiffusionEntity

/**
 * Diffusions from the cruiser, mapped with their stations (implemented by DiffusionDataRepository).
 */
interface DiffusionRepository {
    suspend fun getLatestDiffusions(ids: List<String>, limit: Int, offset: Int): ConceptReleasesResponse

    suspend fun searchDiffusionsByShowId(
        showId: String,
        sort: String,
        isLiveStream: String,
        query: String?,
        limit: Int,
        offset: Int,
    ): ConceptReleasesResponse

    suspend fun getListOfDiffusionsByIds(ids: List<String>): List<DiffusionEntity>
}
