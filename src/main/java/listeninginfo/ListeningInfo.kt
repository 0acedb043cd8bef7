/*
 * Chooses what to show for an episode: its length before listening starts, a progress bar with a
 * playback status during listening, or the listenDate duration once it is finished. PlaybackStatus
 * tells playing now apart from a remaining time.
 */
package listeninginfo

import kotlin.time.Duration
import progress.ProgressState

/** What a DetailedPlayButton tells next to the play button about the user's listening. */
sealed interface ListeningInfo {
    /** Not started yet: the length of the episode. */
    data class ListeningDuration(val listeningDuration: Duration) : ListeningInfo

    /** Started: how far (a bar) and whether it plays now or how much is left. */
    data class ListeningInProgress(
        val progress: ProgressState,
        val playbackStatus: PlaybackStatus,
    ) : ListeningInfo

    /** Listened to the end. */
    data class AlreadyListened(val listenDate: Duration) : ListeningInfo
}

sealed interface PlaybackStatus {
    data object CurrentlyPlaying : PlaybackStatus

    data class RemainingTime(val remainingTime: Duration) : PlaybackStatus
}
