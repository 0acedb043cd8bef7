/*
 * Applies a state update to every updatable part of a content section and returns a copy of the
 * same section kind. Each kind passes its optional header through applyUpdate, and a null header
 * stays null. Each kind also maps its highlights, or for tabbed sections its tabs, the same way.
 * Empty and image-detail sections only update the header. The when has no else branch, so every
 * new section kind needs its own case here.
 */
package app.update

import app.builder.ContentSection
import fr.talviren.domain.models.StateUpdate

fun updateContent(updatable: ContentSection, update: StateUpdate): ContentSection =
    when (val content = updatable) {
        is ContentSection.DefaultSection ->
            content.copy(
                header = content.header?.let { applyUpdate(update, it) },
                highlights = content.highlights.map { applyUpdate(update, it) }
            )
        is ContentSection.ConstrainedSection ->
            content.copy(
                header = content.header?.let { applyUpdate(update, it) },
                highlights = content.highlights.map { applyUpdate(update, it) }
            )
        is ContentSection.TabbedSection ->
            content.copy(
                header = content.header?.let { applyUpdate(update, it) },
                tabs = content.tabs.map { applyUpdate(update, it) }
            )
        is ContentSection.PagedSection ->
            content.copy(
                header = content.header?.let { applyUpdate(update, it) },
                highlights = content.highlights.map { applyUpdate(update, it) }
            )
        is ContentSection.EmptySection ->
            content.copy(header = content.header?.let { applyUpdate(update, it) })
        is ContentSection.BidirectionalSection ->
            content.copy(
                header = content.header?.let { applyUpdate(update, it) },
                highlights = content.highlights.map { applyUpdate(update, it) }
            )
        is ContentSection.ImageDetailSection -> {
            // Only the header is touched, and the rest of the image detail section is copied as it
            // stands.
            content.copy(header = content.header?.let { applyUpdate(update, it) })
        }
    }
