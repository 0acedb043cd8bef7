package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.ShowClickEvent
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.ShowClickEvent.ShowCellClick

internal class TrackShowClickType(private val showClick: ShowClickEvent) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("type_clic")
        // Every ShowClickEvent other than ShowCellClick, including subtypes added later, is sent
        // as "favoris".
        propertyBuilder.value(
            if (showClick is ShowCellClick) "vignette" else "favoris",
        )
    }
}
