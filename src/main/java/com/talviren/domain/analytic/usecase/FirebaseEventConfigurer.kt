/*
 * A function object, so it can be passed wherever a FirebaseEventBuilder block is expected.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.firebase.dsl.FirebaseEventBuilder

// Fills the Firebase favourite event: its name and, when there is an event, the show title.
internal class FirebaseEventConfigurer(
    private val eventName: String,
    private val favoriteEvent: FavoriteTrackEvent?
) : (FirebaseEventBuilder) -> Unit {
    override fun invoke(event: FirebaseEventBuilder) {
        event.name(eventName)
        // With a null event, the Firebase event goes out with its name only and no parameters.
        favoriteEvent?.let {
            event.param {
                key("show_title")
                value(it.showTitle)
            }
        }
    }
}
