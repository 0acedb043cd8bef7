/*
 * Turns stored diffusion history rows into expression Progress values, either for one expression
 * on request or as a stream built from the DAO's observed row list. Each row's id and stored
 * position pass through the file-level mapping below.
 */
package com.talviren.data.echoes.expression

import kotlin.time.Duration
import com.talviren.data.utils.foldListUpdates
import com.talviren.domain.concept.ConceptModel.ExpressionEntity.Progress
import com.talviren.data.echoes.history.model.DiffusionHistoryDto
import kotlin.time.Duration.Companion.milliseconds
import com.talviren.domain.expression.ExpressionProgressRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import com.talviren.data.echoes.history.DiffusionHistoryDao
/**
 * Holds no state of its own and reads every value through the injected DAO.
 */
class ExpressionProgressDataRepository @Inject constructor(
    private val diffusionHistoryDao: DiffusionHistoryDao,
) : ExpressionProgressRepository {

    /**
     * Returns null when the DAO finds no row for the id. The returned Progress carries the row's
     * diffusionId, not the expressionId that was passed in.
     */
    override suspend fun getProgress(expressionId: String): Progress? {
        return diffusionHistoryDao.getByExpressionId(expressionId)?.toExpressionProgress()
    }

    /**
     * Added, changed and removed rows all use the no-argument mapping.
     */
    override fun getProgressUpdates(): Flow<Progress> =
        diffusionHistoryDao.observeAll().foldListUpdates(
            getItemId = { it.diffusionId },
            onAddedTransform = { it.toExpressionProgress() },
            onChangedTransform = { it.toExpressionProgress() },
            onRemovedTransform = { it.toExpressionProgress() },
        )
}

/**
 * The stored position is in milliseconds.
 */
private fun DiffusionHistoryDto.toExpressionProgress(
    position: Duration = progressPositionMs.milliseconds,
) = Progress(id = diffusionId, position = position)
