/*
 * A suspend block that calls loadIfNeeded on the list state with its fixed index.
 */
package app.ui.carousel

import widgets.loadIfNeeded

class ScrollToItem(
    private val client: androidx.compose.foundation.lazy.LazyListState,
    private val index: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        client.loadIfNeeded(index)
    }
}
