/*
 * Turns an info thread play into the template screen's PLAY_PAUSE click, so the report has the
 * same form as that click.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.domain.analytic.usecase.TrackTemplateScreenUseCase.TrackTemplateAnalyticData
import com.talviren.domain.template.model.TemplateModuleItemAnalyticsEntity
import javax.inject.Inject

/**
 * Tracks the play of a template item's info thread as a play/pause click on that item; an item
 * without analytics is not tracked.
 */
class TrackTemplateInfoThreadUseCase @Inject constructor(
    private val trackTemplateScreen: TrackTemplateScreenUseCase,
) {
    operator fun invoke(analytics: TemplateModuleItemAnalyticsEntity?) {
        // A null analytics entity returns at once and sends nothing.
        analytics ?: return
        // The click wraps the item's analytics unchanged.
        trackTemplateScreen.track(
            TrackTemplateAnalyticData.ClickAnalyticData(TrackTemplateAnalyticData.ClickType.PLAY_PAUSE, analytics),
        )
    }
}
