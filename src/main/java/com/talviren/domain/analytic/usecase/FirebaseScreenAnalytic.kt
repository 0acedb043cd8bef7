/*
 * Applied to an AnalyticBuilder, this records a Firebase event named with the wrapped click
 * event's eventName.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.AnalyticBuilder
import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase.ShowScreenEvent.TrackedEvent.SearchDiffusionsClickEvent
import com.talviren.analytics.firebase.dsl.firebase

class FirebaseScreenAnalytic(
    private val event: SearchDiffusionsClickEvent,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder) {
        analytic.firebase {
            event {
                // The qualified this picks the class property, keeping it apart from the event
                // block of the Firebase DSL.
                name(this@FirebaseScreenAnalytic.event.eventName)
            }
        }
    }
}
