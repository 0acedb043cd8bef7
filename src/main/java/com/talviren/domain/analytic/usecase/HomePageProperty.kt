/*
 * Sets the page_accueil user property to the name the use case gives for the ConsumeType passed at
 * construction; that name is looked up again on every invocation.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.userprofile.model.ConsumeType
import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class HomePageProperty(
    private val useCase: TrackUserPropertiesUseCase,
    private val type: ConsumeType,
) : (PropertyBuilder) -> Unit {

    override fun invoke(setUserProperty: PropertyBuilder) {
        setUserProperty.name("page_accueil")
        setUserProperty.value(useCase.consumeTypeName(type))
    }
}
