package com.talviren.domain.analytic.usecase.diffusion

import x8.EventBuilder

/**
 * Names the event sent when the diffusion screen share button is clicked; the name string must
 * stay stable for reporting.
 */
object TrackShareClickEvent : (EventBuilder) -> Unit {

    override fun invoke(event: EventBuilder) {
        event.name("rf_diffusion_screen_share_click")
    }
}
