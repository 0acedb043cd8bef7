/*
 * Turns the edition dialog's request data into a single subtitle string, synchronously.
 */
package app.repository

import fr.talviren.domain.models.LayoutRequest

/**
 * The edit dialog's subtitle (app.content.DownloadSummaryFormatter implements it).
 */
interface EditionSubtitleRepository {
    fun formatSummary(requestData: LayoutRequest.Dialog.RequestData.Edition): String
}
