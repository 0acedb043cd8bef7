/*
 * A sealed event model for episodes in a list, split into two branches. Actions flow from the list
 * to EpisodeUserEventHandler. Effects flow back as outcomes for the controller. Most events carry
 * the Episode and its origin list, so an effect can be traced to the same list as the action that
 * caused it.
 */
package episodeevent

import com.talviren.domain.download.model.TriggerDownloadStatus
import com.talviren.domain.expression.usecase.ToggleResult
import com.talviren.domain.player.model.AddedInPlaylistResult
import com.talviren.domain.station.Station

/**
 * What happens to an episode in a list: the user's [Action]s, which EpisodeUserEventHandler
 * carries out, and their [Effect]s, which the episode controller turns into messages. [origin]
 * names the list the episode was shown in; [index] its place there.
 */
sealed interface EpisodeUserEvent {

    sealed interface Action : EpisodeUserEvent {
        /**
         * position is the episode's place in its list, sent with the open.
         */
        data class OpenEpisode(val episode: Episode, val position: Int, val origin: String) : Action
        data class Navigate(val episode: Episode) : Action

        /** [episodeIds] are the list's episodes, played after this one. */
        data class PlayAod(val episode: Episode, val source: PublisherSource, val episodeIds: List<String>) : Action
        data class ToggleLive(val station: Station) : Action
        /**
         * Its outcome comes back as DownloadToggled, carrying the triggered status.
         */
        data class ToggleDownload(val episode: Episode, val origin: String) : Action
        data class DeleteDownloads(val episode: Episode, val origin: String) : Action
        /**
         * Mirrored by the TrackEvent effect, which carries the same four fields.
         */
        data class TrackEpisode(val episode: Episode, val event: String, val index: Int, val origin: String) : Action
        /**
         * isAllowed is passed through with the request and comes back as BookmarkResult with a
         * ToggleResult.
         */
        data class Bookmark(val episode: Episode, val origin: String, val isAllowed: Boolean) : Action
        /**
         * Like Bookmark, this takes isAllowed, and its outcome is the AddedToPlaylist effect.
         */
        data class AddToManualPlaylist(val episode: Episode, val origin: String, val isAllowed: Boolean) : Action
    }

    sealed interface Effect : EpisodeUserEvent {
        data class AddedToPlaylist(val episode: Episode, val origin: String, val result: AddedInPlaylistResult) : Effect
        data class BookmarkResult(val episode: Episode, val origin: String, val result: ToggleResult) : Effect
        data class DeleteResult(val episode: Episode, val origin: String) : Effect
        data class TrackEvent(val episode: Episode, val event: String, val index: Int, val origin: String) : Effect
        data class DownloadToggled(val episode: Episode, val origin: String, val status: TriggerDownloadStatus) : Effect
        /**
         * A singleton with no payload, marking that navigation finished.
         */
        data object NavigationDone : Effect
    }
}
