/*
 * Writes the state of an AutoPlayState user property to the batch attribute ordre_lecture.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.batch.dsl.StringAttributeScope
import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase.UserProperty

internal class SetUserPropertyReadingOrderAttribute(
    private val userProperty: UserProperty,
) : (StringAttributeScope) -> Unit {
    override fun invoke(stringAttribute: StringAttributeScope) {
        stringAttribute.name("ordre_lecture")
        // The property must be AutoPlayState; any other subtype makes this cast throw
        // ClassCastException.
        stringAttribute.value(
            value = (userProperty as UserProperty.AutoPlayState).state,
        )
    }
}
