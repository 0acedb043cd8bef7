/*
 * Writes the mea position from the link's analytics entity under the key "position_mea", turning
 * it into text with toString before setting it.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase.TrackTemplateAnalyticData.LinkAnalyticData
import com.talviren.analytics.amplitude.dsl.PropertyBuilder

class AddMeaPosition(
    private val link: LinkAnalyticData,
) {
    fun addMeaPosition(property: PropertyBuilder) {
        property.key("position_mea")
        property.value(link.analyticsEntity.meaPosition.toString())
    }
}
