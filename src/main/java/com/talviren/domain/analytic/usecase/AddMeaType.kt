/*
 * Fills the given property builder with the key "type_mea" and the mea type taken unchanged from
 * the link's analytics entity.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase.TrackTemplateAnalyticData.LinkAnalyticData
import com.talviren.analytics.amplitude.dsl.PropertyBuilder

class AddMeaType(
    private val link: LinkAnalyticData,
) {
    fun addMeaType(property: PropertyBuilder) {
        property.key("type_mea")
        property.value(link.analyticsEntity.meaType)
    }
}
