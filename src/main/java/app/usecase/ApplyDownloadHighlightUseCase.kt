/*
 * Fills a highlight container with download items only when its state holds a limit; containers
 * that already hold items, or whose state is unset, come back unchanged.
 */
package app.usecase

import app.layout5.HighlightContainerBuilder
import app.layout5.TopTen

class ApplyDownloadHighlightUseCase(
    private val getDownloadHighlightUseCase: DownloadListLoader,
) {

    suspend fun applyDownloadHighlight(highlightContainerBuilder: HighlightContainerBuilder): HighlightContainerBuilder {
        return when (val itemsState = highlightContainerBuilder.itemsState) {
            is TopTen.Limit -> {
                // The limit goes in as the page argument, and if the fetch fails the original
                // builder is returned unchanged.
                getDownloadHighlightUseCase.fetchDownloadList(
                    page = itemsState.limit,
                ).getOrDefault(highlightContainerBuilder)
            }
            is TopTen.Items,
            TopTen.Unset -> {
                highlightContainerBuilder
            }
        }
    }
}
