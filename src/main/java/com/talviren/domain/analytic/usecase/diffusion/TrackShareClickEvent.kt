/*
 * Names the share-click Firebase event; the builder gets only that name string and no parameters.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.firebase.dsl.FirebaseEventBuilder

object TrackShareClickEvent : (FirebaseEventBuilder) -> Unit {

    override fun invoke(event: FirebaseEventBuilder) {
        event.name("rf_diffusion_screen_share_click")
    }
}
