/*
 * Builds the subtitle text for an edition dialog from its request data, looking up download sizes
 * for the selected items.
 */
package app.content

import app.mapper.ByteSizeFormatter
import app.mapper.AccessibilityLabels
import fr.talviren.domain.models.LayoutRequest
import app.repository.DownloadStateRepository
import app.repository.EditionSubtitleRepository

class DownloadSummaryFormatter(
    private val downloadStateRepository: DownloadStateRepository,
    private val fileSizeFormatMapper: ByteSizeFormatter,
    private val dataStrings: AccessibilityLabels,
) : EditionSubtitleRepository {

    override fun formatSummary(requestData: LayoutRequest.Dialog.RequestData.Edition): String {
        // The branch order matters: loading is checked before the selection, so the in-progress
        // text shows even while items are selected, and an empty selection returns fixed text
        // before any size lookup.
        return when {
            requestData.isLoading -> "Suppression en cours ..."
            requestData.selection.isEmpty() -> "Modifier la sélection"
            else -> {
                // One download-state lookup is made per selected item and the sizes are added up.
                // For example, items of 1000 and 2500 bytes give 3500.
                val sizeInBytes = requestData.selection.sumOf { downloadStateRepository.getDownloadState(it.contentId).sizeInBytes }
                dataStrings.selectedItemsLabel(
                    requestData.selection.size,
                    requestData.elementName,
                ) + " • ${fileSizeFormatMapper.format(sizeInBytes)}"
            }
        }
    }
}
