package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.ShowClickEvent

internal class TrackShowClickType(private val showClick: ShowClickEvent) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("type_clic")
        // Every ShowClickEvent other than Cell, including subtypes added later, is sent
        // as "favoris".
        propertyBuilder.value(
            if (showClick is ShowClickEvent.Cell) "vignette" else "favoris",
        )
    }
}
