/*
 * Turns a stream of downloading flags into storage snapshots. Each Boolean received is forwarded
 * downstream as a DownloadStorageProperties built from the repository's downloadImpl figures.
 */
package com.talviren.data.echoes.download

import kotlinx.coroutines.flow.FlowCollector
import storage.DownloadStorageProperties

class StoragePropertiesCollector(
    private val collector: FlowCollector<DownloadStorageProperties>,
    private val repository: DownloadDataRepository
) : FlowCollector<Boolean> {

    // Pairs each downloading state with the current storage figures.
    override suspend fun emit(value: Boolean) {
        // The figures are read from downloadImpl on every emit. Each snapshot therefore holds what
        // those properties give at that moment, not values captured when the collector was
        // created.
        with(repository.downloadImpl) {
            collector.emit(
                DownloadStorageProperties(
                    deviceAvailableSpaceInBytes = availableSpace,
                    isDownloading = value,
                    deviceStorageSizeInBytes = totalSpace,
                    downloadsSizeInBytes = downloadsSize,
                    downloadsCount = downloadsCount,
                    downloadLimit = maxSize
                )
            )
        }
    }
}
