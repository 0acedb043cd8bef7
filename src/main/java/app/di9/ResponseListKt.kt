/*
 * Returns the highlights of a content section as records, or an empty list for section kinds
 * without highlights.
 */
package app.di9

import app.builder.ContentSection

internal fun ContentSection.extractRecords(): List<*> {
    // Each branch returns List<*>, so callers get no fixed element type.
    return when (this) {
        is ContentSection.DefaultSection -> highlights
        is ContentSection.BidirectionalSection -> highlights
        is ContentSection.PagedSection -> highlights
        is ContentSection.ConstrainedSection -> highlights
        is ContentSection.TabbedSection,
        is ContentSection.EmptySection,
        is ContentSection.ImageDetailSection -> emptyList<Any>()
    }
}
