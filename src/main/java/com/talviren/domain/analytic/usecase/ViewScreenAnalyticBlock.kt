/*
 * Top-level analytics block for a template screen view. It reports the same view data to AT
 * Internet, Amplitude and Batch in that order, with each section built by its own lambda class.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticBuilder

internal class ViewScreenAnalyticBlock(
    private val analyticData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder): Unit = with(analytic) {
        atinternet { SendAtInternetView(analyticData).invoke(this) }
        amplitude { AddViewAmplitudeEvent(analyticData).invoke(this) }
        batch { AddBatchEvent(analyticData).invoke(this) }
    }
}
