/*
 * Each collect wraps the downstream collector and the repository in a new MapNotNullCollector,
 * then collects the source through that wrapper.
 */
package com.talviren.data.echoes.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlow<in T, out R : Any>(
    private val source: Flow<T>,
    private val repository: DownloadDataRepository
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        val mapNotNullCollector = MapNotNullCollector(collector, repository)
        source.collect(mapNotNullCollector)
    }
}
