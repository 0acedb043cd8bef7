/*
 * Adapts an upstream flow so that collecting it routes every emission through a
 * BookmarksMapCollector bound to the view model.
 */
package com.talviren.radio.talviren.android.screen.bookmarks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarksMapFlow(
    private val upstream: Flow<Any?>,
    private val model: BookmarksViewModel
) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(BookmarksMapCollector(collector, model))
    }
}
