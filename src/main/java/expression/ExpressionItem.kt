package expression

import com.talviren.domain.concept.ConceptModel
import com.talviren.domain.station.Station

/**
 * An expression with the concept it belongs to and the station that airs it, as the rich
 * expression lists show it.
 */
data class ExpressionItem(
    val expression: ConceptModel.ExpressionEntity,
    val concept: ConceptModel.Concept,
    val station: Station,
)
