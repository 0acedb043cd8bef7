/*
 * Each collection starts a new collection of the wrapped flow and emits one value for each
 * upstream value. Repeats, including several nulls in a row, are passed on, not merged.
 */
package com.talviren.radio.talviren.android.screen.show

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import xe.Show

/**
 * Reduces a resource stream to the loaded show, or null when not successful.
 */
class LoadedShowFlow(private val flow: Flow<Resource<Show>>) :
    Flow<Show?> {

    override suspend fun collect(collector: FlowCollector<Show?>) {
        // Anything but a successful resource is emitted as null
        flow.collect { collector.emit((it as? Resource.Success<Show>)?.data) }
    }

}
