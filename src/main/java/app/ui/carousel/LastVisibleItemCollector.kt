package app.ui.carousel

class LastVisibleItemCollector(
    private val client: E.y_2,
    private val state: androidx.compose.runtime.MutableState<Boolean>
) : dh.g_2<Int> {
    override suspend fun emit(value: Int) {
        updateLastVisible(value)
    }

    /**
     * Sets the flag only when the last fully visible item is the final one of the list.
     */
    private suspend fun updateLastVisible(value: Int) {
        // Last item that ends within the viewport
        val last = client.x().h().lastOrNull { it.b() + it.a() <= client.x().d() }
        // With no fully visible item, or an empty list, the flag is false.
        updateFlag(state, last != null && last.index == client.x().e() - 1)
    }
}
