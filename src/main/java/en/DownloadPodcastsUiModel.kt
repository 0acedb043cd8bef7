/*
 * Screen states that all share a toolbar state. Only Podcasts carries rows.
 */
package en

import downloaditem.DownloadPodcastUiModel
import uimodel.AboutUiState

/**
 * What the downloaded podcasts screen shows: its toolbar, and a loading state, an empty state or
 * the rows.
 */
sealed class DownloadPodcastsUiModel(val toolbarUiState: AboutUiState) {
    class Loading(toolbarUiState: AboutUiState) : DownloadPodcastsUiModel(toolbarUiState)

    class Empty(toolbarUiState: AboutUiState) : DownloadPodcastsUiModel(toolbarUiState)

    class Podcasts(toolbarUiState: AboutUiState, val podcasts: List<DownloadPodcastUiModel>) :
        DownloadPodcastsUiModel(toolbarUiState)
}
