package app.storage

import app.enums.PlayerController
import app.koin.AppKoinModule
import app.media.DownloadActions
import app.media.DownloadMetadataReader
import app.media.DownloadStateObserver as DownloadsObserver
import app.media.DownloadStateProvider as SessionStore
import kotlinx.coroutines.flow.Flow

/**
 * Save the metadata of a media item, without a legacy file path.
 */
fun PlayerController.saveMetadata(mediaId: String, metadata: String) {
    // Each function resolves its dependency from Koin on every call, so the storage module must
    // already be loaded, or get fails.
    val downloadStore: DownloadActions = AppKoinModule.module.get()
    // A null legacy path marks an item saved without a file from earlier storage.
    downloadStore.download(mediaId, metadata, null)
}

/**
 * Get the states of all downloads.
 */
fun PlayerController.getAllDownloads(): List<String> {
    val downloadStore: SessionStore = AppKoinModule.module.get()
    return downloadStore.getActiveDownloadIds()
}

/**
 * Get download state for a specific media item.
 */
fun PlayerController.getDownloadState(id: String): DownloadState {
    val downloadStore: SessionStore = AppKoinModule.module.get()
    return downloadStore.getDownloadState(id)
}

/**
 * Observe all downloads.
 */
fun PlayerController.observeDownloads(): Flow<DownloadState> {
    val downloadsObserver: DownloadsObserver = AppKoinModule.module.get()
    return downloadsObserver.getStateFlow()
}

/**
 * Get the stored metadata of a media item.
 */
fun PlayerController.getMetadata(mediaId: String): String {
    val metadataReader: DownloadMetadataReader = AppKoinModule.module.get()
    // Reads only the app part of the stored metadata; throws when nothing is stored for the id.
    return metadataReader.readAppMetadata(mediaId)
}

/**
 * Save the metadata of a media item.
 *
 * @param mediaId The download item ID
 * @param metadata Serialized metadata of the item
 * @param legacyFilePath Legacy file path of the item
 */
fun PlayerController.saveMetadataWithLegacyPath(mediaId: String, metadata: String, legacyFilePath: String) {
    val downloadStore: DownloadActions = AppKoinModule.module.get()
    downloadStore.download(mediaId, metadata, legacyFilePath)
}

/**
 * Delete download metadata for a media item.
 *
 * @param mediaId The download item ID to delete
 */
fun PlayerController.deleteMetadata(mediaId: String) {
    val downloadStore: DownloadActions = AppKoinModule.module.get()
    // Removes the download entry keyed by this id.
    downloadStore.remove(mediaId)
}
