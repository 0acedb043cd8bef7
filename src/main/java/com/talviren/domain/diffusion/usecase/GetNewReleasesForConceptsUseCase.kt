package com.talviren.domain.diffusion.usecase

import javax.inject.Inject
import kg.DiffusionRepository

class GetNewReleasesForConceptsUseCase @Inject constructor(
    private val diffusionRepository: DiffusionRepository,
) {
    // Fetches the first page (index 0) of new releases for the given concepts
    suspend operator fun invoke(conceptList: List<String>, perShowItems: Int) =
        runCatching {
            // Repository failures become a failed Result instead of being thrown to the caller.
            diffusionRepository.getLatestDiffusions(conceptList, perShowItems, 0).items
        }
}
