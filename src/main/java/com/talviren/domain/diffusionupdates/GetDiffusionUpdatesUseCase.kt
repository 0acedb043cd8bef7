package com.talviren.domain.diffusionupdates

import diffusionupdate.DiffusionUpdate
import com.talviren.domain.download.DownloadRepository
import eg.ExpressionDetails
import gg.ExpressionUpdatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class GetDiffusionUpdatesUseCase @Inject constructor(
    private val getExpressionUpdatesUseCase: ExpressionUpdatesUseCase,
    private val getPlayerDiffusionUpdatesUseCase: GetPlayerDiffusionUpdatesUseCase,
    private val downloadRepository: DownloadRepository,
) {

    operator fun invoke(): Flow<DiffusionUpdate> {
        // Updates from both sources interleave as they arrive, with no ordering between them, and
        // the merged flow ends only once both complete.
        return merge(
            getExpressionUpdatesUseCase().map { it.toDiffusionUpdate() },
            getPlayerDiffusionUpdatesUseCase(),
        )
    }

    /**
     * A when expression without else must cover every ExpressionDetails subtype, so a new subtype
     * will not compile until it is mapped here. A finished download gives its file, a removed one
     * none.
     */
    private suspend fun ExpressionDetails.toDiffusionUpdate(): DiffusionUpdate {
        return when (this) {
            is ExpressionDetails.Update -> DiffusionUpdate.FilePathUpdate(
                id,
                if (change == ExpressionDetails.Change.Created) downloadRepository.getById(id)?.filePath else null,
            )
        }
    }
}
