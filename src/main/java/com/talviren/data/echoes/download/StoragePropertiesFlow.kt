/*
 * Presents a Boolean flow as a flow of storage snapshots. Each collect wraps the downstream
 * collector in a StoragePropertiesCollector and collects the source through it, giving one
 * snapshot per source value.
 */
package com.talviren.data.echoes.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.DownloadStorageProperties

class StoragePropertiesFlow(
    private val source: Flow<Boolean>,
    private val repository: DownloadDataRepository
) : Flow<DownloadStorageProperties> {

    override suspend fun collect(collector: FlowCollector<DownloadStorageProperties>) {
        val storagePropertiesCollector = StoragePropertiesCollector(collector, repository)
        source.collect(storagePropertiesCollector)
    }
}
