/*
 * Two tracking calls: one when an expression's download starts, given with its concept, and one
 * when there is not enough free storage for it.
 */
package download

import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.ConceptModel.ExpressionEntity

/** Tracks the outcome of an expression download request. */
interface DownloadTrackerRepository {
    fun trackDownloadStarted(concept: Concept, expression: ExpressionEntity)

    fun trackNotEnoughFreeMemory()
}
