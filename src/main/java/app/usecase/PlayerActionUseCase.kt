/*
 * Turns a play action into player calls. Pause goes straight to the player repository, while play
 * is routed by its kind to aod, live or clip playback. Aod playlists are trimmed by
 * AodPlaylistUseCase first. Any exception along the way is returned as a failed Result instead of
 * being thrown to the caller.
 */
package app.usecase

import app.repository.PlayerModifierRepository
import fr.talviren.domain.models.Action

class PlayerActionUseCase(
    private val playerModifierRepository: PlayerModifierRepository,
    private val handlePlaylistUseCase: AodPlaylistUseCase,
) {
    fun handlePlayerAction(action: Action.Play): Result<Unit> = kotlin.runCatching {
        when (action.playbackAction) {
            Action.Play.PlaybackAction.Play -> handlePlay(action)
            Action.Play.PlaybackAction.Pause -> playerModifierRepository.pause()
        }
    }

    /**
     * Aod playback uses the trimmed playlist from AodPlaylistUseCase, not play.aodList directly,
     * and starts at play.startPosition.
     */
    private fun handlePlay(play: Action.Play) {
        // Only item ids reach the trimmer. With 80 ids and aodId at index 10, ids 10 to 59 are
        // played; if aodId is not among them, it plays alone.
        when (play) {
            is Action.Play.Aod -> playerModifierRepository.playAod(
                episodeId = play.aodId,
                aodList = handlePlaylistUseCase.getAodPlaylist(
                    aodId = play.aodId,
                    aodList = play.aodList.map { it.id },
                ),
                startingPositionSeconds = play.startPosition,
            )

            is Action.Play.Live -> playerModifierRepository.playLive(
                stationId = play.stationId.id,
            )

            is Action.Play.PlayAodClip -> playerModifierRepository.playAodClip(
                aodClip = play.aodClip,
                playlist = play.playlist,
            )
        }
    }
}
