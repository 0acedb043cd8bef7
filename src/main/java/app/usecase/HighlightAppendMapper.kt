/*
 * Collects the ids of every ScreenModule record in a layout and passes them to the factory's
 * appendHighlights, returning whatever that produces.
 */
package app.usecase

import app.builder.ContentSection
import app.di9.extractRecords
import fr.talviren.domain.models.ScreenModule

class HighlightAppendMapper(
    private val getHighlightAppendUpdatesUseCase: HighlightAppendFlowFactory,
) {
    fun getHighlightAppendUpdates(layout: ContentSection) = getHighlightAppendUpdatesUseCase
        .appendHighlights(layout.extractRecords().filterIsInstance<ScreenModule>().map { it.id })
}
