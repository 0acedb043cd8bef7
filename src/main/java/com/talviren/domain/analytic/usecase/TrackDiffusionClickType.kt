package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent.DiffusionCellClick
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent.DiffusionPlayClick

internal class TrackDiffusionClickType(private val clickEvent: DiffusionClickEvent) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("type_clic")
        // This when has no else branch, so adding a DiffusionClickEvent subtype fails compilation
        // here until it gets a click type.
        propertyBuilder.value(
            when (clickEvent) {
                is DiffusionCellClick -> "vignette"
                is DiffusionPlayClick -> "play_pause"
            },
        )
    }
}
