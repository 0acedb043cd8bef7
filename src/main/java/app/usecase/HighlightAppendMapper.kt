package app.usecase

import app.builder.ContentSection
import app.layout.extractRecords

class HighlightAppendMapper(
    private val getHighlightAppendUpdatesUseCase: HighlightAppendFlowFactory,
) {
    /**
     * Only record ids from the current layout are passed on, in extraction order.
     */
    fun getHighlightAppendUpdates(layout: ContentSection) = getHighlightAppendUpdatesUseCase
        .appendHighlights(layout.extractRecords().map { it.id })
}
