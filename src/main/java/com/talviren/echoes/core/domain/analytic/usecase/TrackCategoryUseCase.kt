/*
 * Records which category was opened and on which screen, using the post method inherited from
 * AbstractUseCase, which is built with the injected EventBus.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.event.TrackCategoryEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TrackCategoryUseCase @Inject constructor(
    eventBus: EventBus,
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * The id and screen pass into TrackCategoryEvent unchanged, so a zero or negative id is not
     * rejected here.
     */
    fun exec(categoryId: Int, viewScreen: ViewScreen) {
        post(TrackCategoryEvent(categoryId, viewScreen))
    }
}
