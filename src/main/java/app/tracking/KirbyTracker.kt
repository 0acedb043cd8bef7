package app.tracking

import analytics4.HitSender
import app.analytics2.ActionPayload
import app.analytics2.AnalyticsTracker
import collections.flags.ConsentHeaders

/**
 * Tracker for Kirby hits.
 *
 * Sends the Kirby hit of every payload, with headers built from the properties.
 */
internal class KirbyTracker(
    private val kirby: HitSender,
    private val kirbyHeaderBuilder: ConsentHeaders,
) : AnalyticsTracker {

    override suspend fun track(payload: ActionPayload, properties: Map<String, Boolean>) {
        // Headers are rebuilt from the properties on every call, so each hit carries the consent
        // state current at send time.
        kirby.sendHit(payload.kirby, kirbyHeaderBuilder.buildHeaders(properties))
    }

    /**
     * Nothing is buffered here, so there is nothing to flush or reset.
     */
    override suspend fun flush() {
        // no-op for this tracker
    }

    override suspend fun identify(userId: String) {
        // no-op for this tracker
    }
}
