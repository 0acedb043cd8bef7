package com.talviren.domain.diffusionupdates

import diffusionupdate.DiffusionUpdate
import expression.ExpressionDetails
import expressionupdates.ExpressionUpdatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class GetDiffusionUpdatesUseCase @Inject constructor(
    private val getExpressionUpdatesUseCase: ExpressionUpdatesUseCase,
    private val getPlayerDiffusionUpdatesUseCase: GetPlayerDiffusionUpdatesUseCase,
) {

    operator fun invoke(): Flow<DiffusionUpdate> {
        // Updates from both sources interleave as they arrive, with no ordering between them, and
        // the merged flow ends only once both complete.
        return merge(
            getExpressionUpdatesUseCase.execute().map { it.toDiffusionUpdate() },
            getPlayerDiffusionUpdatesUseCase(),
        )
    }

    /**
     * A when expression without else must cover every ExpressionDetails subtype, so a new subtype
     * will not compile until it is mapped here.
     */
    private fun ExpressionDetails.toDiffusionUpdate(): DiffusionUpdate {
        return when (this) {
            is ExpressionDetails.Live -> DiffusionUpdate.Live(expressionUuid, payload)
            is ExpressionDetails.Replay -> DiffusionUpdate.Replay(expressionUuid, payload)
            is ExpressionDetails.Standard -> DiffusionUpdate.Standard(
                expressionUuid,
                payload,
                extra
            )
        }
    }
}
