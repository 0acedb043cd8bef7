/*
 * Gathers new releases for every stored show, then consolidates each one. Any exception along the
 * way comes back as a failed Result rather than being thrown.
 */
package com.talviren.auto.domain.usecase

import com.talviren.domain.diffusion.usecase.GetNewReleasesForConceptsUseCase
import com.talviren.domain.diffusionupdates.ConsolidateDiffusionUseCase
import com.talviren.domain.show.ShowRepository
import javax.inject.Inject
import diffusion.DiffusionEntity
import kotlinx.coroutines.flow.first

class GetCarNewReleaseDiffusionsUseCase @Inject constructor(
    private val consolidateDiffusionUseCase: ConsolidateDiffusionUseCase,
    private val getNewReleasesForConceptsUseCase: GetNewReleasesForConceptsUseCase,
    private val showRepository: ShowRepository,
) {
    suspend operator fun invoke(limit: Int): Result<List<DiffusionEntity>> {
        return runCatching {
            // Only the first value of the shows flow is read, giving a one-off snapshot of show
            // ids.
            val emissions = showRepository.getShows().first().map { it.id }
            // This return leaves invoke directly, so no release lookup runs when there are no
            // shows.
            if (emissions.isEmpty()) return Result.success(emptyList())
            getNewReleasesForConceptsUseCase(
                emissions,
                limit,
            ).getOrThrow()
        }.mapCatching { newReleases ->
            newReleases.map {
                // mapCatching also turns an exception thrown here into a failed Result.
                consolidateDiffusionUseCase(it)
            }
        }
    }
}
