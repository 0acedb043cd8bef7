package app.download

import app.highlight.HighlightMapper
import app.layout5.HighlightContainerBuilder
import app.layout5.LayoutBuilder
import app.logging.AppLogger
import app.mapper.LayoutMapper
import app.update.DownloadMetadata
import kotlinx.serialization.json.Json
import app.repository.DownloadLayoutRepository
import zenreto.models.HighlightResponse
import zenreto.models.LayoutResponse

/**
 * Repository responsible for transforming download metadata into UI-ready models and payloads.
 *
 * It orchestrates creation of vertical, automatic template and downloads page layouts,
 * mapping [DownloadMetadata] into UI models, rendering JSON templates and decoding them into
 * server-driven layout objects using the configured [LayoutMapper], [HighlightMapper] and [Json].
 *
 * @param serializer JSON instance used to decode JSON payloads.
 */
class DownloadTemplateRepository(
    private val zenretoLayoutMapper: LayoutMapper,
    private val containerMapper: HighlightMapper,
    private val downloadTemplateItemMapper: DownloadTemplateItemMapper,
    private val serializer: Json,
    private val appLogger: AppLogger
) : DownloadLayoutRepository {

    /**
     * Parse server‑driven configuration JSON into a [LayoutResponse] for [LayoutBuilder] creation.
     *
     * @param json Raw layout JSON payload.
     * @return Structured layout response object.
     */
    private fun decodeLayout(json: String): LayoutResponse {
        return serializer.decodeFromString<LayoutResponse>(json)
    }

    /**
     * Convert metadata into an automatic‑template JSON string.
     *
     * @param metadata Download entries list (must be non‑empty).
     * @return Serialized automatic template JSON.
     */
    private fun toTemplateJson(metadata: List<DownloadMetadata>): String {
        // Throws IllegalArgumentException on an empty list, unlike the vertical path, which
        // renders an empty state instead.
        require(metadata.isNotEmpty())
        return renderTemplate(metadata.map { downloadTemplateItemMapper.toAutoItem(it) })
    }

    /**
     * Produce vertical list JSON, optionally with header.
     *
     * @param metadata List of download metadata.
     * @param header Whether to include a header element.
     * @return Serialized vertical list JSON.
     */
    private fun mapVerticalItems(header: Boolean, metadata: List<DownloadMetadata>): String {
        // An empty list short-circuits to the empty-state layout, so no header or page is built.
        if (metadata.isEmpty()) return emptyState()

        // A failing entry is logged and dropped rather than failing the whole list, so the page
        // may show fewer items than given.
        val result = metadata.mapNotNull { metadata ->
            runCatching {
                downloadTemplateItemMapper.toMobileItem(metadata)
            }.onFailure {
                appLogger.log(IllegalStateException("Error getting download in vertical list ${metadata.id}", it))
            }.getOrNull()
        }

        // true builds the page with a header (vertical layout), false without it (horizontal
        // layout).
        return if (header) {
            buildDownloadsHeaderPage(result)
        } else {
            buildDownloadsPage(result)
        }
    }

    /**
     * Map raw JSON to LayoutBuilder using mapper.
     *
     * @param json Serialized layout JSON.
     * @return Initialized layout builder.
     */
    private fun toLayout(json: String): LayoutBuilder {
        val layoutResponse = decodeLayout(json)
        return zenretoLayoutMapper.createLayout(layoutResponse)
    }

    /**
     * Build highlight‑section JSON fragment.
     *
     * @param title Section title.
     * @param metadata Download metadata items.
     * @return Structured highlight response.
     */
    private fun buildSection(title: String, metadata: List<DownloadMetadata>): HighlightResponse {
        // Unlike the vertical path, one failing entry here throws and aborts the whole section.
        val items = metadata.map { downloadTemplateItemMapper.toMobileItem(it) }
        val payload = buildSlider(title, items)
        // Decoding the rendered slider JSON lets the section go through the same HighlightResponse
        // model as server payloads.
        return serializer.decodeFromString<HighlightResponse>(payload)
    }

    override fun verticalLayout(downloadMetadataList: List<DownloadMetadata>): LayoutBuilder {
        return toLayout(mapVerticalItems(true, downloadMetadataList))
    }

    /**
     * Throws on an empty list, because toTemplateJson requires at least one entry.
     */
    override fun templateLayout(downloadMetadataList: List<DownloadMetadata>): LayoutBuilder =
        toLayout(toTemplateJson(downloadMetadataList))

    override fun downloadsPage(downloadMetadataList: List<DownloadMetadata>): HighlightContainerBuilder = containerMapper.createHighlight(
        "downloads",
        buildSection("Mes téléchargements", downloadMetadataList)
    )

    override fun horizontalLayout(downloadMetadataList: List<DownloadMetadata>): LayoutBuilder = toLayout(mapVerticalItems(false, downloadMetadataList))
}
