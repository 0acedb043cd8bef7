/*
 * Fills a given analytics builder with an AT Internet page view for a show's page, using the
 * station's brand title and the show title as chapters.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase.ShowScreenEvent
import com.talviren.domain.station.Station

class ShowScreenAnalyticsConfigurer(
    private val station: Station,
    private val showScreenEvent: ShowScreenEvent,
) {

    fun configureAnalytic(
        analyticBuilder: AnalyticBuilder,
    ) {
        analyticBuilder.atinternet {
            sendView {
                tag("onglet_series")
                level2(1)
                name("page_emission")
                chapter2(station.brand.title)
                // The cast requires the ShowScreenEvent passed at construction to be a ViewScreen;
                // any other event makes this throw ClassCastException.
                chapter3((showScreenEvent as ShowScreenEvent.StationShowEvent.ViewScreen).showTitle)
            }
        }
    }
}
