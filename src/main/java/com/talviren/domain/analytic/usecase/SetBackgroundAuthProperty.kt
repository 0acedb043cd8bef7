package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import converter.TextFormatter

/**
 * Reports whether background operation is allowed, formatted by BooleanConverter like the opt-in
 * flags.
 */
internal class SetBackgroundAuthProperty(
    private val useCase: TrackUserPropertiesUseCase,
) : (PropertyBuilder) -> Unit {
    override fun invoke(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("autorisation_arriere_plan")
        propertyBuilder.value(
            TextFormatter.BooleanConverter.convert(
                value = useCase.backgroundAuth.isAllowed,
            ),
        )
    }
}
