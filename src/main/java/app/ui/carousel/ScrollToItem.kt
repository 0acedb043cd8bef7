package app.ui.carousel

class ScrollToItem(
    private val client: E.y_2,
    private val index: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Scrolls the carousel to the fixed index given at construction.
        widgets.loadIfNeeded(client, index)
    }
}
