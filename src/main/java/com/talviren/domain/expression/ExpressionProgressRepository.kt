/*
 * A suspending lookup that may return null, plus a Flow of later Progress values;
 * String.defaultFor builds a zero progress for the null case.
 */
package com.talviren.domain.expression

import com.talviren.domain.concept.ConceptModel.ExpressionEntity.Progress
import kotlinx.coroutines.flow.Flow

/**
 * Listening progress of expressions (episodes), kept on the device.
 */
interface ExpressionProgressRepository {
    suspend fun getProgress(expressionId: String): Progress?

    fun getProgressUpdates(): Flow<Progress>
}
