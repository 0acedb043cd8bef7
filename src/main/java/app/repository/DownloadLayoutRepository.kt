/*
 * Four builders that all take the same DownloadMetadata list. Three of them return a LayoutBuilder
 * in vertical, horizontal or template arrangement, while downloadsPage returns a
 * HighlightContainerBuilder instead.
 */
package app.repository

import app.layout5.HighlightContainerBuilder
import app.layout5.LayoutBuilder
import app.update.DownloadMetadata

/**
 * Layouts built from downloaded episodes' metadata (app.download.DownloadTemplateRepository
 * implements it).
 */
interface DownloadLayoutRepository {
    fun verticalLayout(downloadMetadataList: List<DownloadMetadata>): LayoutBuilder

    fun templateLayout(downloadMetadataList: List<DownloadMetadata>): LayoutBuilder

    fun downloadsPage(downloadMetadataList: List<DownloadMetadata>): HighlightContainerBuilder

    fun horizontalLayout(downloadMetadataList: List<DownloadMetadata>): LayoutBuilder
}
