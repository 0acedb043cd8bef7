/*
 * Synchronous mapping from one ContentItem to its decorated ContentItem.
 */
package app.repository

import fr.talviren.domain.models.ContentItem

/**
 * Adds a download's file size to its item (app.content.DownloadTitleDecorator implements it).
 */
interface EditionDownloadFileSizeRepository {
    fun decorate(itemMobile: ContentItem): ContentItem
}
