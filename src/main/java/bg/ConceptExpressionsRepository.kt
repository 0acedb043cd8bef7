/*
 * A contract only; pages come back as ListeningHistoryPage, the same page type the series
 * repository uses.
 */
package bg

import ag.ListeningHistoryPage
import com.talviren.domain.concept.ConceptModel.ExpressionEntity

/**
 * A concept's expressions (episodes), one cursor page at a time. A null cursor asks for the first
 * page; a null limit leaves the page size to the server.
 */
interface ConceptExpressionsRepository {
    /**
     * The limit is passed as a String, not an Int.
     */
    suspend fun fetchExpressions(
        conceptId: String,
        cursor: String?,
        limit: String?,
    ): ListeningHistoryPage<ExpressionEntity>
}
