/*
 * Passes TrackShareClickEvent, which sets the event name, to the event call of the Firebase
 * builder it is given.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.firebase.dsl.FirebaseBuilder

object LogShareClickToFirebase : (FirebaseBuilder) -> Unit {
    override fun invoke(event: FirebaseBuilder) {
        event.event(TrackShareClickEvent)
    }
}
