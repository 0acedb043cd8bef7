/*
 * Copies the screen value from the link's analytics entity into the given property builder under
 * the key "ecran", unchanged.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase.TrackTemplateAnalyticData.LinkAnalyticData
import com.talviren.analytics.amplitude.dsl.PropertyBuilder

class AddScreen(
    private val link: LinkAnalyticData,
) {
    fun addScreen(property: PropertyBuilder) {
        property.key("ecran")
        property.value(link.analyticsEntity.screen)
    }
}
