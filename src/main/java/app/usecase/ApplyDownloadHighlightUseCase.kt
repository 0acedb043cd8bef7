package app.usecase

import app.layout5.HighlightContainerBuilder
import app.layout5.ItemsState

class ApplyDownloadHighlightUseCase(
    private val getDownloadHighlightUseCase: DownloadListLoader,
) {

    /**
     * Only downloaded items are enriched; other states return the builder unchanged.
     */
    suspend fun applyDownloadHighlight(highlightContainerBuilder: HighlightContainerBuilder): HighlightContainerBuilder {
        return when (val itemsState = highlightContainerBuilder.itemsState) {
            is ItemsState.Downloaded -> {
                // If fetching the download list fails, the original builder is kept as the
                // fallback.
                getDownloadHighlightUseCase.fetchDownloadList(
                    showKey = itemsState.id,
                ).getOrDefault(highlightContainerBuilder)
            }
            is ItemsState.NotDownloaded,
            ItemsState.Unavailable -> {
                highlightContainerBuilder
            }
        }
    }
}
