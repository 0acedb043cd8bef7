/*
 * Copies the mea identifier from the link's analytics entity into the given property builder,
 * under the key "mea", without changing it.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase.TrackTemplateAnalyticData.LinkAnalyticData
import com.talviren.analytics.amplitude.dsl.PropertyBuilder

class AddMeaId(
    private val link: LinkAnalyticData,
) {
    fun addMeaId(property: PropertyBuilder) {
        property.key("mea")
        property.value(link.analyticsEntity.meaId)
    }
}
