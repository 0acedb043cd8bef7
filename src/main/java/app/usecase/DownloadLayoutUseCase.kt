/*
 * Builds the download dialog's content section as a flow. It reads the current download list and
 * parses each entry into metadata, then lays the entries out vertically. The layout is then
 * decorated with the dialog title, file sizes and selection borders before it is built. That flow
 * goes through the updates provider's transformUpdates, and each emitted section is wrapped in
 * Result.
 */
package app.usecase

import app.builder.ContentSection
import app.layout5.LayoutBuilder
import app.repository.DownloadLayoutRepository
import app.repository.DownloadMetadataRepository
import app.repository.EditionDownloadFileSizeRepository
import app.repository.EditionSubtitleRepository
import app.repository.ItemSelectionBorderRepository
import app.repository.DownloadListStateRepository
import app.update.DownloadMetadata
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.LayoutRequest.Dialog.RequestData.Edition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DownloadLayoutUseCase(
    private val downloadLayoutRepository: DownloadLayoutRepository,
    private val getLocalUpdatesForUpdatableUseCase: UpdatesFlowProvider,
    private val downloadListStateRepository: DownloadListStateRepository,
    private val downloadMetadataRepository: DownloadMetadataRepository,
    private val itemSelectionBorderRepository: ItemSelectionBorderRepository,
    private val editionSubtitleRepository: EditionSubtitleRepository,
    private val editionDownloadFileSizeRepository: EditionDownloadFileSizeRepository,
) {
    /**
     * Because catch comes after map, an exception from the repositories, the layout steps or
     * transformUpdates reaches the collector as one Result.failure and ends the flow rather than
     * being thrown.
     */
    fun observeLayout(requestData: Edition): Flow<Result<ContentSection>> =
        getLocalUpdatesForUpdatableUseCase.transformUpdates(createLayoutFlow(requestData))
            .map<ContentSection, Result<ContentSection>> { Result.success(it) }
            .catch { throwable -> emit(Result.failure(throwable)) }

    /**
     * The layout is disabled while the request is loading, and the header is rewritten only when
     * one exists. Borders are keyed by each selected entry's contentId.
     */
    private fun createLayoutFlow(requestData: Edition): Flow<ContentSection> =
        flow { emit(downloadLayoutRepository.verticalLayout(fetchDownloadMetadataList())) }
            .map { layout ->
                layout.setEnabled(!requestData.isLoading)
                    .mapHeader { header ->
                        header?.applyTitle(
                            requestData,
                            title = resolveDialogKeySafely(requestData),
                        )
                    }
                    .applyFileSizes()
                    .applySelectionBorders(requestData.selection.map { it.contentId })
                    .build()
            }

    private suspend fun fetchDownloadMetadataList(): List<DownloadMetadata> =
        downloadListStateRepository
            .downloads
            .map { downloadMetadataRepository.parseDownloadMetadata(it) }

    /**
     * If formatting the summary throws, the title becomes null instead of failing the whole
     * layout.
     */
    private fun resolveDialogKeySafely(requestData: Edition): String? =
        runCatching { editionSubtitleRepository.formatSummary(requestData) }.getOrNull()

    private fun LayoutBuilder.applyFileSizes(): LayoutBuilder =
        apply { mapItems { item -> editionDownloadFileSizeRepository.decorate(item) } }

    private fun LayoutBuilder.applySelectionBorders(selection: List<String>): LayoutBuilder =
        apply {
            mapItems { item -> applySelectionBorder(selection, item) }
        }

    /**
     * Only card items whose widget id is in the selection get a border: with selection [a], card a
     * is transformed, and card b and non-card items come back unchanged.
     */
    private fun applySelectionBorder(
        selection: List<String>,
        item: ContentItem,
    ): ContentItem =
        if (item is ContentItem.CardItem && selection.contains(item.widget.id)) {
            itemSelectionBorderRepository.transform(item)
        } else {
            item
        }
}
