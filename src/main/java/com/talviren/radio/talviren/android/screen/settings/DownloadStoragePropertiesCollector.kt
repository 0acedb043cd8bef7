/*
 * Forwards each storage-properties result a flow emits, unchanged, into a LiveDataScope, so the
 * flow can feed a liveData builder.
 */
package com.talviren.radio.talviren.android.screen.settings

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.domain.download.model.DownloadStoragePropertiesResult

internal class DownloadStoragePropertiesCollector(
    private val collector: LiveDataScope<DownloadStoragePropertiesResult>,
) : FlowCollector<DownloadStoragePropertiesResult> {

    override suspend fun emit(value: DownloadStoragePropertiesResult) = collector.emit(value)
}
