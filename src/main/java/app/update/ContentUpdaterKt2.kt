package app.update

import app.builder.ContentSection
import fr.talviren.domain.models.StateUpdate

/**
 * The header is optional and stays null when absent. Every highlight or tab gets the same update
 * in order, and the list size never changes.
 */
fun updateContent(updatable: ContentSection, update: StateUpdate): ContentSection =
    when (val content = updatable) {
        is ContentSection.DefaultSection ->
            content.copy(
                header = content.header?.applyUpdate(update),
                highlights = content.highlights.map { it.applyUpdate(update) }
            )
        is ContentSection.ConstrainedSection ->
            content.copy(
                header = content.header?.applyUpdate(update),
                highlights = content.highlights.map { it.applyUpdate(update) }
            )
        is ContentSection.TabbedSection ->
            content.copy(
                header = content.header?.applyUpdate(update),
                tabs = content.tabs.map { it.applyUpdate(update) }
            )
        is ContentSection.PagedSection ->
            content.copy(
                header = content.header?.applyUpdate(update),
                highlights = content.highlights.map { it.applyUpdate(update) }
            )
        is ContentSection.EmptySection ->
            content.copy(header = content.header?.applyUpdate(update))
        is ContentSection.BidirectionalSection ->
            content.copy(
                header = content.header?.applyUpdate(update),
                highlights = content.highlights.map { it.applyUpdate(update) }
            )
        is ContentSection.ImageDetailSection -> {
            // Image detail and empty sections carry no highlights, so only their header is
            // updated.
            content.copy(header = content.header?.applyUpdate(update))
        }
    }
