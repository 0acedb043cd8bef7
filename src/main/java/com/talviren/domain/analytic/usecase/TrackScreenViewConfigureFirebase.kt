/*
 * Adds one event to a Firebase builder, leaving its naming to TrackScreenViewConfigureEvent.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.firebase.dsl.FirebaseBuilder

internal object TrackScreenViewConfigureFirebase {
    fun configureFirebase(firebase: FirebaseBuilder) {
        firebase.event(TrackScreenViewConfigureEvent::configureEvent)
    }
}
