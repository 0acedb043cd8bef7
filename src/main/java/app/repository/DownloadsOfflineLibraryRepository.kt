/*
 * Adapts the download-list flow into the offline library flow by unwrapping each Result it emits.
 */
package app.repository

import app.builder.ContentSection
import app.usecase.DownloadListFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Offline, the library is the downloads page: the episodes already downloaded, kept up to date
 * with local changes. A list that fails to build gives no section.
 */
class DownloadsOfflineLibraryRepository(
    private val downloadListFlowProvider: DownloadListFlowProvider,
) : LocalOfflineLibraryRepository {
    /**
     * A failed Result becomes a null emission rather than an exception, so a failure does not end
     * the flow and later successful lists still reach collectors.
     */
    override fun getOfflineLibrary(): Flow<ContentSection?> =
        downloadListFlowProvider.observeDownloadList().map { it.getOrNull() }
}
