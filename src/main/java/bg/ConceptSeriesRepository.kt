/*
 * A contract only; the page size is a required Int, while the sort direction and field are passed
 * as raw strings.
 */
package bg

import ag.ListeningHistoryPage
import com.talviren.domain.concept.ConceptModel.Concept

/**
 * A concept's series (its child concepts), one cursor page at a time, sorted as ConceptFilter.Sort
 * says (a null direction or field leaves the server's order).
 */
interface ConceptSeriesRepository {
    /**
     * mid names the concept whose child series are listed.
     */
    suspend fun fetchConceptSeries(
        mid: String,
        pageSize: Int,
        pageCursor: String?,
        sortDirection: String?,
        sortField: String?,
    ): ListeningHistoryPage<Concept>
}
