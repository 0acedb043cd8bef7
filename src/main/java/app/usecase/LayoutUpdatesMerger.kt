/*
 * Keeps a content section live by merging three event sources into it: a one-second tick,
 * highlight-append updates and combined local updates. `scan` starts from the given layout and
 * folds each event into the latest section, so the first emission is the layout unchanged. Ticks
 * refresh highlights, and the other events go through `applyUpdate`.
 */
package app.usecase

import app.builder.ContentSection
import app.update.applyUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LayoutUpdatesMerger(
    private val getAllLayoutUpdatesUseCase: HighlightAppendMapper,
    private val getAllLocalUpdatesUseCase: UpdatesCombiner,
    private val updateHighlightsUseCase: HighlightsMapper,
) {
    private fun buildLayoutFlow(layout: ContentSection): Flow<Result<ContentSection>> {
        // The ticker emits once at once and then after each second, so highlights are refreshed
        // right after the initial emission.
        val ticker = PeriodicTicker.tickerFlow(1.toDuration(DurationUnit.SECONDS))
        // Both update streams are wrapped as `LocalUpdate` so that `merge` sees one event type
        // that `resolveUpdate` can switch on.
        val layoutUpdates = getAllLayoutUpdatesUseCase.getHighlightAppendUpdates(layout)
            .map { LocalUpdateEvent.LocalUpdate(it) }
        val localUpdates = getAllLocalUpdatesUseCase.combinedUpdates().map {
            LocalUpdateEvent.LocalUpdate(it)
        }

        // Errors end the stream without emitting anything further.
        return merge(ticker, layoutUpdates, localUpdates)
            .scan(layout) { current, event ->
                resolveUpdate(event, current)
            }
            .map { Result.success(it) }
            .catch { }
    }

    private suspend fun resolveUpdate(
        event: LocalUpdateEvent,
        layout: ContentSection
    ): ContentSection {
        // Each event is applied to the section produced by the previous step, so updates build on
        // each other in arrival order.
        return when (event) {
            is LocalUpdateEvent.Tick ->
                updateHighlightsUseCase.transformHighlights(layout)

            is LocalUpdateEvent.LocalUpdate ->
                applyUpdate(event.update, layout)
        }
    }

    /**
     * Each call returns a new flow, so every collector gets its own ticker and update
     * subscriptions.
     */
    fun observeLayout(layout: ContentSection) = buildLayoutFlow(layout)
}
