/*
 * The click kinds a downloaded podcast row can report. Each one carries the podcast id and, where
 * the click is tracked, its analytics payload. UiEvent maps each kind to one screen input event.
 */
package downloadaction

import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.analytic.usecase.TrackDownloadPodcastsScreenUseCase.DownloadPodcastsAnalytic
import com.talviren.domain.player.playlist.Playlist

/**
 * The clicks a downloaded podcast row reports.
 */
sealed class DownloadPodcastAction {
    data class DiffusionClick(
        val stationId: String,
        val podcastId: String,
        val playlist: Playlist,
        val diffusionClick: DiffusionClickAnalytic.DownloadPodcasts,
    ) : DownloadPodcastAction()

    /**
     * UiEvent turns this into SelectPodcast, the long press that starts a selection. It carries a
     * Delete analytic like the other delete-related actions.
     */
    data class DownloadClick(val podcastId: String, val downloadClick: DownloadPodcastsAnalytic.Delete) :
        DownloadPodcastAction()

    data class DeleteClick(val podcastId: String, val deleteClick: DownloadPodcastsAnalytic.Delete) :
        DownloadPodcastAction()

    /**
     * Carries the playlist so that play or pause can start the row within its list.
     */
    data class PlayClick(val podcastId: String, val playlist: Playlist) : DownloadPodcastAction()

    /**
     * Becomes DeletePodcasts for this single podcast.
     */
    data class DeleteConfirm(val podcastId: String, val deleteClick: DownloadPodcastsAnalytic.Delete) :
        DownloadPodcastAction()
}
