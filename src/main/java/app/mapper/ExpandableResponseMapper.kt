package app.mapper

import app.builder.ExpandableSection
import zenreto.models.ExpandableResponse

/**
 * Carries only the index of the response into an ExpandableSection.
 */
class ExpandableResponseMapper {
    fun map(expandableResponse: ExpandableResponse): ExpandableSection {
        return ExpandableSection(expandableResponse.index)
    }
}
