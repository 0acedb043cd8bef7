package com.talviren.data.echoes.expression

import at.Duration
import com.talviren.data.utils.foldListUpdates
import eg.ExpressionDetails
import fg.ExpressionProgressRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import com.talviren.echoes.core.data.echoes.userprofil.dao.UserProfileDao
class ExpressionProgressDataRepository @Inject constructor(
    private val diffusionHistoryDao: UserProfileDao,
) : ExpressionProgressRepository {

    /**
     * Returns null when the DAO finds no row for this expression.
     */
    override suspend fun getProgressUpdate(expressionId: String): ExpressionDetails.Item? {
        return diffusionHistoryDao.getByExpressionId(expressionId)?.toExpressionProgress()
    }

    /**
     * Newly added rows are emitted with Duration.ZERO progress, while changed and removed rows use
     * the no-argument mapping.
     */
    override fun getProgressUpdates(): Flow<ExpressionDetails.Item> =
        diffusionHistoryDao.observeAll().foldListUpdates(
            getId = { it.id },
            toAdded = { it.toExpressionProgress(Duration.ZERO) },
            toChanged = { it.toExpressionProgress() },
            toRemoved = { it.toExpressionProgress() },
        )
}
