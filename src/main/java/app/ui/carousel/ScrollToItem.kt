package app.ui.carousel

class ScrollToItem(
    private val client: E.y_2,
    private val index: Int
) : suspend (ah.P_2) -> Unit {
    override suspend fun invoke(scope: ah.P_2) {
        // Scrolls the carousel to the fixed index given at construction.
        widgets.loadIfNeeded(client, index)
    }
}
