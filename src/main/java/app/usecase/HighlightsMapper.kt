/*
 * Fetches state updates for a layout and folds each of them into it in turn.
 */
package app.usecase

import app.builder.ContentSection
import app.update.applyUpdate
import fr.talviren.domain.models.StateUpdate

class HighlightsMapper(
    private val getHighlightsUseCase: GetHighlightsUseCase,
) {
    suspend fun transformHighlights(layout: ContentSection): ContentSection = getHighlightsUseCase
        .buildHighlights(layout)
        .applyHighlights(layout)

    private fun List<StateUpdate>.applyHighlights(layout: ContentSection): ContentSection {
        var result = layout
        // Order matters here, because each update sees the layout left by the earlier ones; an
        // empty list returns the input unchanged.
        forEach { update ->
            result = applyUpdate(update, result)
        }
        return result
    }
}
