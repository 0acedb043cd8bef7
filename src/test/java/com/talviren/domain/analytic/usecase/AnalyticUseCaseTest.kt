/*
 * The first test feeds a search diffusion click to the duration step and reads the single key and
 * value the PropertyBuilder ends up holding. The second runs the downloads screen tracker through
 * an AnalyticManager whose only plugin gathers AT Internet screens from each operations action.
 * Both repositories are stubbed as empty and as a phone, so the tracked screen view is the only
 * output checked.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticAction
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.AnalyticPlugin
import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.analytics.atinternet.AtInternetOperation
import com.talviren.domain.analytic.formatter.DateTrackingFormatter
import com.talviren.domain.analytic.mapper.StationTypeTrackingMapper
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent
import com.talviren.domain.station.Station
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.tablet.repository.TabletRepository
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticUseCaseTest {

    @Test
    fun searchDiffusionClickSendsTheDurationInSeconds() {
        // The last argument, 90 500, is expected to come out as "90": the fraction is dropped
        // rather than rounded up to 91.
        val click = DiffusionClickEvent.Cell(
            "climat", "7", "Le Grand Entretien", null, null, 1, "Une navigatrice", 1_700_000_000_000, 90_500,
        )
        val property = PropertyBuilder()

        TrackDiffusionClickDuration(click).addProperties(property)

        assertEquals("duree_contenu" to "90", property.key to property.value)
    }

    @Test
    fun downloadsScreenSendsItsAtInternetView() {
        val screens = mutableListOf<AtInternetOperation.Screen>()
        val analytics = AnalyticManager().apply {
            addPlugin(object : AnalyticPlugin {
                // The cast assumes every action sent is Operations; any other action type would
                // throw here and fail the test.
                override fun handle(action: AnalyticAction) {
                    (action as AnalyticAction.Operations).operations.filterIsInstance<AtInternetOperation>()
                        .forEach { screens += it.screens }
                }
            })
        }
        // No stations exist, so nothing station-specific can be added to the screen view.
        val stations = object : StationRepository {
            override fun isEmpty() = true
            override fun observeAll() = flowOf(emptyList<Station>())
            override fun getById(stationId: String): Station? = null
            override suspend fun getByIds(ids: List<String>) = emptyList<Station>()
            override suspend fun getAll() = emptyList<Station>()
        }
        val phone = object : TabletRepository {
            override fun isTablet() = false
        }

        // The use case is built with a fresh formatter and mapper, then called directly with the
        // screen analytic object.
        TrackDownloadPodcastsScreenUseCase(analytics, stations, phone, DateTrackingFormatter(), StationTypeTrackingMapper())(
            TrackDownloadPodcastsScreenUseCase.DownloadPodcastsAnalytic.ScreenDownloadPodcastsAnalytic,
        )

        // Exactly one screen is expected, with its last three fields left null.
        assertEquals(listOf(AtInternetOperation.Screen("ecran_telechargements", 1, null, null, null)), screens)
    }
}
