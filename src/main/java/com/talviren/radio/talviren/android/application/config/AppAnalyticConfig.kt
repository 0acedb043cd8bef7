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
 * Builds the analytics tracker list from the injected SDK clients; AT Internet is optional and
 * only registered when its library tracker is present.
 */
class AppAnalyticConfig(
    context: Context,
    atLibTracker: Tracker?,
    kirbyApi: KirbyApi,
    firebaseAnalytics: FirebaseAnalytics,
) : AnalyticConfig() {

    /**
     * Trackers are added in a fixed order, so anything that iterates this list reaches them as
     * Firebase, Adjust, Kirby, AT Internet, then Batch.
     */
    private val trackers: List<AnalyticTracker> = mutableListOf<AnalyticTracker>().apply {
        add(FirebaseTracker(firebaseAnalytics))
        add(AdjustTracker())
        add(KirbyTracker(kirbyApi))
        // A null atLibTracker simply leaves AT Internet out, so the list holds four or five
        // trackers depending on setup.
        atLibTracker?.let { add(AtInternetTracker(context, atLibTracker)) }
        add(BatchTracker())
    }

    override fun getTrackers(): List<AnalyticTracker> = trackers
}
