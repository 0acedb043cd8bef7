/*
 * Names the Firebase event sent for the search results screen view.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.firebase.dsl.FirebaseEventBuilder

internal object TrackScreenViewConfigureEvent {
    fun configureEvent(event: FirebaseEventBuilder) {
        event.name("v:ecran_recherche_resultats")
    }
}
