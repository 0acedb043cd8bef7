/*
 * Turns episode events into analytics: only TrackEvent effects are sent, as a Firebase event named
 * after the effect's event value.
 */
package com.talviren.presentation.episode.controller

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.firebase.dsl.firebase
import episodeevent.EpisodeUserEvent
import javax.inject.Inject

/**
 * Sends the tracking events an episode list asks for (TrackEvent effects) under their own name.
 */
class EpisodeTracker @Inject constructor(
    private val analyticManager: AnalyticManager,
) {
    fun track(episodeEvent: EpisodeUserEvent) {
        // Other events return at once; the smart cast gives access to event below.
        if (episodeEvent !is EpisodeUserEvent.Effect.TrackEvent) return
        analyticManager.dispatch(analytic { firebase { event { name(episodeEvent.event) } } })
    }
}
