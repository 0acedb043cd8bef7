package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticUseCaseTest {

    @Test
    fun searchDiffusionClickSendsTheDurationInSeconds() {
        val click = DiffusionClickEvent.Cell(
            "climat", "7", "Le Grand Entretien", null, null, 1, "Une navigatrice", 1_700_000_000_000, 90_500,
        )
        val property = PropertyBuilder()

        TrackDiffusionClickDuration(click).addProperties(property)

        assertEquals("duree_contenu" to "90", property.key to property.value)
    }
}
