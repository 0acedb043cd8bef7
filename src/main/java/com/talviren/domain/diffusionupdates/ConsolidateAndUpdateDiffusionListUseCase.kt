/*
 * Turns a list of diffusions into a live stream: each item is first consolidated, then that
 * consolidated list is emitted and rewritten by every update from the updates stream, with each
 * update applied to the latest list state.
 */
package com.talviren.domain.diffusionupdates

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import diffusion.DiffusionEntity

class ConsolidateAndUpdateDiffusionListUseCase @Inject constructor(
    private val consolidateDiffusionUseCase: ConsolidateDiffusionUseCase,
    private val getDiffusionUpdatesUseCase: GetDiffusionUpdatesUseCase,
    private val updateDiffusionUseCase: UpdateDiffusionUseCase
) {

    /**
     * The source flow emits once, so flatMapLatest never cancels the updates stream, and scan
     * makes the consolidated list the first emission.
     */
    operator fun invoke(input: List<DiffusionEntity>): Flow<List<DiffusionEntity>> {
        return flow { emit(input) }
            .map { consolidate(it) }
            .flatMapLatest { consolidatedList -> getUpdatesForList(consolidatedList) }
    }

    /**
     * Consolidates items in order, one suspend call at a time.
     */
    private suspend fun consolidate(list: List<DiffusionEntity>): List<DiffusionEntity> =
        list.map { consolidateDiffusionUseCase(it) }

    // Starts from the given list and reapplies every incoming update to the latest state
    private fun getUpdatesForList(list: List<DiffusionEntity>): Flow<List<DiffusionEntity>> =
        getDiffusionUpdatesUseCase()
            .scan(list) { diffusions, update ->
                diffusions.map { diffusion -> updateDiffusionUseCase.applyIfSameId(diffusion, update) }
            }

}
