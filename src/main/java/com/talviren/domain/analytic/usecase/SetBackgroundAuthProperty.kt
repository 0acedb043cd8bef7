package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.formatter.TextFormatter

/**
 * Reports whether background operation is allowed, formatted by TextFormatter like the opt-in
 * flags.
 */
internal class SetBackgroundAuthProperty(
    private val useCase: TrackUserPropertiesUseCase,
) : (PropertyBuilder) -> Unit {
    override fun invoke(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("autorisation_arriere_plan")
        propertyBuilder.value(
            TextFormatter.convert(
                value = useCase.backgroundAuth.isAllowed,
            ),
        )
    }
}
