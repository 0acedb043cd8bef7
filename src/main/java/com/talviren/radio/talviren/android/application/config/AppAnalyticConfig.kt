package com.talviren.radio.talviren.android.application.config

import android.content.Context

import com.atinternet.tracker.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.talviren.echoes.core.data.access.webservice.kirby.KirbyApi
import com.talviren.echoes.core.domain.analytic.config.AnalyticConfig
import com.talviren.echoes.core.domain.analytic.tracker.AnalyticTracker
import com.talviren.radio.talviren.android.analytic.AdjustTracker
import com.talviren.radio.talviren.android.analytic.AtInternetTracker
import com.talviren.radio.talviren.android.analytic.BatchTracker
import com.talviren.radio.talviren.android.analytic.FirebaseTracker
import com.talviren.radio.talviren.android.analytic.KirbyTracker

/**
 * Builds the analytics tracker list from the injected SDK clients.
 */
class AppAnalyticConfig(
    context: Context,
    atLibTracker: Tracker?,
    kirbyApi: KirbyApi,
    firebaseAnalytics: FirebaseAnalytics,
) : AnalyticConfig() {

    /**
     * Trackers are added in a fixed order, so anything that iterates this list reaches them as
     * Firebase, Adjust, Kirby, then Batch. [AtInternetTracker] tracks for the later analytics
     * layer (com.talviren.domain.analytic) now, so it is no tracker of this list.
     */
    private val trackers: List<AnalyticTracker> = mutableListOf<AnalyticTracker>().apply {
        add(FirebaseTracker(firebaseAnalytics))
        add(AdjustTracker())
        add(KirbyTracker(kirbyApi))
        add(BatchTracker())
    }

    override fun getTrackers(): List<AnalyticTracker> = trackers
}
