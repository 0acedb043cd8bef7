/*
 * Applies one DiffusionUpdate to a DiffusionEntity and returns a changed copy only when the
 * update's id matches the diffusion's id. applyIfSameId is the entry point and applyUpdate picks
 * the branch by update kind. Date, player-state and file-path updates each replace a single field.
 * An expression update rebuilds progress through the injected use case and fetches playback from
 * the history repository. The given entity is never mutated, since every branch returns a copy.
 */
package com.talviren.domain.diffusionupdates

import com.talviren.domain.history.DiffusionHistoryRepository
import com.talviren.domain.content.usecase.CreateExpressionProgressUseCase
import com.talviren.domain.content.usecase.defaultFor
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.Duration
import kotlin.time.toDuration
import diffusion.DiffusionEntity
import diffusionupdate.DiffusionUpdate

class UpdateDiffusionUseCase @Inject constructor(
    private val createExpressionProgressUseCase: CreateExpressionProgressUseCase,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
) {
    /**
     * Progress is built before the playback fetch. A failed fetch leaves the copy with null
     * playback instead of the old value, because copy always overwrites the playback field here.
     */
    private suspend fun applyProgressUpdate(
        diffusion: DiffusionEntity,
        update: DiffusionUpdate.ExpressionUpdate,
    ): DiffusionEntity {
        val progress = buildExpressionProgress(
            update = update,
            diffusion = diffusion,
        )

        // Fetching the playback is allowed to fail; the diffusion then gets no playback.
        val playback = runCatching { diffusionHistoryRepository.getPlayback(diffusion.id) }.getOrNull()

        return diffusion.copy(
            playback = playback,
            progress = progress,
        )
    }

    /**
     * Each non-expression branch changes one field through copy. Only the expression branch
     * suspends, for the repository call.
     */
    private suspend fun applyUpdate(
        diffusion: DiffusionEntity,
        update: DiffusionUpdate,
    ) = when (update) {
        is DiffusionUpdate.ExpressionUpdate -> applyProgressUpdate(diffusion, update)
        is DiffusionUpdate.DateUpdate -> diffusion.copy(
            date = update.value,
        )

        is DiffusionUpdate.PlayerStateUpdate -> diffusion.copy(
            isPlaying = update.value,
        )

        is DiffusionUpdate.FilePathUpdate -> diffusion.copy(
            file = update.value,
        )
    }

    /**
     * The expression's progress restarts at the diffusion's length, read as seconds (1800 becomes
     * 30 minutes), as ConsolidateDiffusionUseCase builds it; an unknown duration gets
     * Duration.ZERO.
     */
    private fun buildExpressionProgress(
        update: DiffusionUpdate.ExpressionUpdate,
        diffusion: DiffusionEntity,
    ) = createExpressionProgressUseCase(
        progress = update.expressionId.defaultFor(),
        position = diffusion.duration?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO,
    )

    /**
     * If the update targets another diffusion, the given instance comes back unchanged and no
     * repository or use-case call is made.
     */
    suspend fun applyIfSameId(
        diffusion: DiffusionEntity,
        update: DiffusionUpdate,
    ): DiffusionEntity =
        if (update.id == diffusion.id) applyUpdate(
            diffusion = diffusion,
            update = update,
        ) else diffusion
}
