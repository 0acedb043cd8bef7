/*
 * Adds one Batch event to a BatchScope for a screen view, handing the event's name and label to
 * AddVisitedPageEvent with the same view data.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.batch.dsl.BatchScope

internal class AddBatchEvent(
    private val analyticData: TrackTemplateScreenUseCase.TrackTemplateAnalyticData.ViewScreenAnalyticData,
) : (BatchScope) -> Unit {
    override fun invoke(scope: BatchScope): Unit = with(scope) { addBatchEvent() }

    private fun BatchScope.addBatchEvent() {
        event { AddVisitedPageEvent(analyticData).invoke(this) }
    }
}
