package app.mapper

import app.builder.Expandable
import zenreto.models.ExpandableResponse

/**
 * Carries only the index of the response into an Expandable.
 */
class ExpandableResponseMapper {
    fun map(expandableResponse: ExpandableResponse): Expandable {
        return Expandable(expandableResponse.index)
    }
}
