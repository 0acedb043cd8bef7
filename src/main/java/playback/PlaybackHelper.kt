package playback

import com.talviren.domain.player.repository.PlayerRepository
import javax.inject.Inject

/** Answers questions about what the player plays. */
class PlaybackHelper @Inject constructor(
    private val playerRepository: PlayerRepository,
) {
    /** Whether [id] is the media the player was last set to play. */
    fun isDiffusionPlaying(id: String): Boolean = playerRepository.getMediaIdRef().get() == id
}
