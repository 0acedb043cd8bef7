/*
 * Reports an analytics hit for each Analytics value that a layout state carries and the state
 * before it did not. The values come from the main layout and from the selected tab's layout, each
 * only when present.
 */
package app.layout2

import app.analytics.tracking.AnalyticsHitReporter
import app.analytics2.LayoutState as LayoutTrackingEvent
import app.builder.Analytics
import com.talviren.presentation.viewmodels.layout.state.LayoutState

class LayoutPrefetchPlanner(
    private val tracker: AnalyticsHitReporter,
) {
    private fun collectPrefetchKeys(currentState: LayoutState): Set<Analytics> = listOfNotNull(
        currentState.layout?.getOrNull()?.analytics,
        currentState.tabLayouts[currentState.selectedTabRequest?.id]?.getOrNull()?.layout?.analytics,
    ).toSet()

    /**
     * With no previous state, every current value is reported; a previous {A} and a current {A, B}
     * report only B.
     */
    suspend fun planPrefetch(previousState: LayoutState?, currentState: LayoutState) {
        val oldKeys = previousState?.let(::collectPrefetchKeys).orEmpty()
        // Only analytics that were not present in the previous state are tracked.
        val newKeys = collectPrefetchKeys(currentState) - oldKeys.toSet()
        newKeys.forEach { analytics ->
            prefetchTab(analytics)
        }
    }
    private suspend fun prefetchTab(analytics: Analytics) {
        tracker.track(LayoutTrackingEvent(analytics.kirby, analytics.batch))
    }
}
