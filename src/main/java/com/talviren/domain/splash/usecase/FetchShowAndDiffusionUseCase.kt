/*
 * Looks up a diffusion by id and, only when that lookup succeeds, the show it belongs to, then
 * turns both results into a single Result emitted on a cold flow that reruns the lookups for each
 * collector. The diffusion outcome picks the branch. Loading and Unavailable from the diffusion
 * repository pass straight through.
 */
package com.talviren.domain.splash.usecase

import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import diffusions.DiffusionRepository
import diffusions.DiffusionRepository.DiffusionResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import xe.Show
import showmodel.ShowResult
import com.talviren.domain.show.ShowRepository

class FetchShowAndDiffusionUseCase
@Inject
constructor(
    private val showRepository: ShowRepository,
    private val diffusionRepository: DiffusionRepository,
) {
    sealed class Result {
        sealed class Pending : Result() {
            object Unavailable : Pending()
            object Loading : Pending()
        }
        data class Success(val show: Show, val diffusion: DiffusionDto) : Result()
    }

    operator fun invoke(diffusionId: String): Flow<Result> = flow {
        val diffusion = diffusionRepository.getDiffusion(diffusionId)
        when (diffusion) {
            is DiffusionResult.Success -> {
                val showByIdResult = showRepository.getShowById(diffusion.diffusion.showId)
                // Any show outcome other than Found, even with a valid diffusion, is reported as
                // Unavailable rather than Loading, so collectors never get a Success without both
                // values.
                if (showByIdResult is ShowResult.Found) {
                    emit(Result.Success(showByIdResult.show, diffusion.diffusion))
                } else {
                    emit(Result.Pending.Unavailable)
                }
            }
            is DiffusionResult.Pending.Loading -> emit(Result.Pending.Loading)
            is DiffusionResult.Pending.Unavailable -> emit(Result.Pending.Unavailable)
        }
    }
}
