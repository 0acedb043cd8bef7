/*
 * Builds a Playlist from a PlayAod event by wrapping its episode ids in an AodPlaylistQuery and
 * passing it to Playlist.fromContext with the stored autoplay order.
 */
package playlist

import com.talviren.domain.player.playlist.AodPlaylistQuery
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.preferences.PreferencesRepository
import episodeevent.EpisodeUserEvent
import javax.inject.Inject

/**
 * The playlist an episode plays in: the episodes of its list (the episode alone when the list
 * gives none), named after its concept, in the autoplay order of the settings.
 */
class EpisodePlaylistBuilder @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    /**
     * The autoplay order is read from preferences on every build, so a settings change applies
     * from the next play.
     */
    fun build(action: EpisodeUserEvent.Action.PlayAod): Playlist = Playlist.fromContext(
        AodPlaylistQuery(
            label = action.episode.expression.conceptId,
            diffusionIds = action.episodeIds.ifEmpty { listOf(action.episode.id) },
        ),
        preferencesRepository.settingsAutoplayOrder,
    )
}
