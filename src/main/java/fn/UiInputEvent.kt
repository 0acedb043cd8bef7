/*
 * Input events of the downloaded podcasts screen; most carry the ids and analytics payload that
 * the view model needs to act and to track.
 */
package fn

import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.analytic.usecase.TrackDownloadPodcastsScreenUseCase.DownloadPodcastsAnalytic
import com.talviren.domain.player.playlist.Playlist

/**
 * What the downloaded podcasts screen sends its view model: a row's play, open and delete clicks,
 * and the selection used to delete several podcasts at once.
 */
sealed class UiInputEvent {
    /**
     * Plays or pauses a diffusion within the given playlist.
     */
    data class PlayPause(val diffusionId: String, val playlist: Playlist) : UiInputEvent()

    /**
     * Opens an item by its aod and show ids, with its playlist and click analytic.
     */
    data class OnDiffusionItemClick(
        val aodId: String,
        val showId: String,
        val playlist: Playlist,
        val analytic: DiffusionClickAnalytic.DownloadPodcasts,
    ) : UiInputEvent()

    data class DeletePodcasts(val podcastId: String, val analytic: DownloadPodcastsAnalytic.Delete) : UiInputEvent()

    data class SelectPodcast(val podcastId: String, val analytic: DownloadPodcastsAnalytic.Delete) : UiInputEvent()

    data class ToggleSelection(val podcastId: String, val analytic: DownloadPodcastsAnalytic.Delete) : UiInputEvent()

    /**
     * Turns multi-selection mode on or off.
     */
    data class SetSelectionMode(val enabled: Boolean) : UiInputEvent()

    /**
     * Deletes whatever is currently selected; it carries no data, so it is a single object.
     */
    object DeleteSelection : UiInputEvent()
}
