package player.analytics

import analytics3.KirbyMediaTracker
import app.modules.TrackerProvider
import app.tracking2.HitListener

/**
 * TrackerProvider that exposes both a KirbyMediaTracker
 * and a HitListener.
 *
 * @param kirbyTracker The tracker receiving the Kirby events
 * @param batchTracker The tracker receiving the batches
 */
class CompositeTrackerProvider(
    private val kirbyTracker: KirbyMediaTracker,
    private val batchTracker: HitListener
) : TrackerProvider {

    /**
     * Builds a new list on each call, with the Kirby tracker first and the batch tracker second.
     */
    override fun getTrackers() = listOf(kirbyTracker, batchTracker)
}
