package com.talviren.domain.analytic.usecase

import com.talviren.analytics.firebase.dsl.FirebaseBuilder
// Configures the Firebase tracking of a favorite event on the given builder.
private class TrackFirebaseLambda(
    private val eventName: String,
    private val favoriteEvent: FavoriteTrackEvent?
) : (FirebaseBuilder) -> Unit {
    /**
     * Implements the function type, so instances serve as FirebaseBuilder lambdas.
     */
    override fun invoke(firebase: FirebaseBuilder) {
        // A null favoriteEvent reaches the configurer as null.
        firebase.event(FirebaseEventConfigurer(eventName, favoriteEvent))
    }
}
