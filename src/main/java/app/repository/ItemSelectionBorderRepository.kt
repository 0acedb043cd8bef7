/*
 * Maps one ContentItem to another of the same type, without suspending.
 */
package app.repository

import fr.talviren.domain.models.ContentItem

/**
 * Marks a selected item in edit mode (app.content.InverseThemeItemMapper implements it).
 */
interface ItemSelectionBorderRepository {
    fun transform(itemMobile: ContentItem): ContentItem
}
