package app.tracking

import adjust.AdjustAnalyticsTracker
import app.analytics2.AnalyticsTracker
import app.analytics2.ItemSource

/**
 * The set of [AnalyticsTracker] building blocks active in this app build:
 *  - [KirbyTracker]
 *  - [BatchTrackerAdapter]
 *  - [AdjustAnalyticsTracker]
 */
internal class TrackerRegistry(
    private val kirbyTracker: KirbyTracker,
    private val batchTracker: BatchTrackerAdapter,
    private val adjustTracker: AdjustAnalyticsTracker,
) : ItemSource<AnalyticsTracker> {
    /**
     * The list order is the order the trackers are returned; all three are always included, with
     * no filtering by payload.
     */
    override fun getItems(): List<AnalyticsTracker> = listOf(kirbyTracker, batchTracker, adjustTracker)
}
