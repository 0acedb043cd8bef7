/*
 * append is suspending while appendStatuses is a plain flow, so writers need a coroutine and
 * readers only collect.
 */
package app.repository

import fr.talviren.domain.models.Appendable
import kotlinx.coroutines.flow.Flow

/**
 * Idle highlights waiting to be appended: the append action puts them in, the layout's append
 * flow (HighlightAppendFlowFactory) reads them out.
 */
interface HighlightToAppendRepository {
    suspend fun append(highlight: Appendable.AppendStatus.Idle)

    fun appendStatuses(): Flow<Appendable.AppendStatus.Idle>
}
