package com.talviren.radio.talviren.android.screen.settings

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import pg.DownloadStorageProperties

/**
 * Forwards each storage properties value unchanged into the LiveData scope.
 */
internal class DownloadStoragePropertiesCollector(
    private val collector: LiveDataScope<DownloadStorageProperties>,
) : FlowCollector<DownloadStorageProperties> {

    override suspend fun emit(value: DownloadStorageProperties) = collector.emit(value)
}
