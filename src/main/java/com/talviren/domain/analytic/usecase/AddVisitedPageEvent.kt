/*
 * Builds the Batch event named "visited_page" for a screen view, labelled with the analytics
 * entity's id.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.batch.dsl.BatchEventBuilder
internal class AddVisitedPageEvent(
    private val analyticData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData,
) : (BatchEventBuilder) -> Unit {
    override fun invoke(builder: BatchEventBuilder): Unit = with(builder) { addVisitedPageEvent() }

    private fun BatchEventBuilder.addVisitedPageEvent() {
        name("visited_page")
        // This is the same id that SendViewPageProperties uses as the page name and SendViewEvent
        // puts after "v:".
        label(analyticData.analyticsEntity.id)
    }
}
