/*
 * On every emission, sets the Boolean state to whether the list's final item ends at or before the
 * viewport's end offset.
 */
package app.ui.carousel

class LastVisibleItemCollector(
    private val client: androidx.compose.foundation.lazy.LazyListState,
    private val state: androidx.compose.runtime.MutableState<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateLastVisible(value)
    }

    private suspend fun updateLastVisible(value: Int) {
        // Last item that ends within the viewport
        val last = client.layoutInfo.visibleItemsInfo.lastOrNull { it.offset + it.size <= client.layoutInfo.viewportEndOffset }
        // With 10 items, if item 9 ends inside the viewport the state is true; if it is cut off,
        // last is item 8 and the state is false.
        state.value = last != null && last.index == client.layoutInfo.totalItemsCount - 1
    }
}
