/*
 * Fills the given property builder with the key "nom_mea" and the mea name taken unchanged from
 * the link's analytics entity.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase.TrackTemplateAnalyticData.LinkAnalyticData
import com.talviren.analytics.amplitude.dsl.PropertyBuilder

class AddMeaName(
    private val link: LinkAnalyticData,
) {
    fun addMeaName(property: PropertyBuilder) {
        property.key("nom_mea")
        property.value(link.analyticsEntity.meaName)
    }
}
