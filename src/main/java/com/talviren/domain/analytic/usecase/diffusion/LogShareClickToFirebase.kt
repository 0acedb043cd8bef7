package com.talviren.domain.analytic.usecase.diffusion

import x8.FirebaseBuilder

/**
 * Sends the share click to Firebase, using the event naming in TrackShareClickEvent.
 */
object LogShareClickToFirebase : (FirebaseBuilder) -> Unit {
    override fun invoke(event: FirebaseBuilder) {
        event.event(TrackShareClickEvent)
    }
}
