package app.usecase

import app.repository.PlayerModifierRepository
import fr.talviren.domain.models.Action

class PlayerActionUseCase(
    private val playerModifierRepository: PlayerModifierRepository,
    private val handlePlaylistUseCase: AodPlaylistUseCase,
) {
    /**
     * Any exception thrown by a play or pause call is caught and returned as a failed Result.
     */
    fun handlePlayerAction(action: Action.Play): Result<Unit> = kotlin.runCatching {
        when (action.type) {
            Action.Play.Type.Play -> handlePlay(action)
            Action.Play.Type.Pause -> playerModifierRepository.pause()
        }
    }

    /**
     * Aod playback uses the trimmed playlist from AodPlaylistUseCase, not play.aodList directly,
     * and starts at play.position seconds.
     */
    private fun handlePlay(play: Action.Play) {
        when (play) {
            is Action.Play.Aod -> playerModifierRepository.playAod(
                episodeId = play.id,
                aodList = handlePlaylistUseCase.getAodPlaylist(
                    aodId = play.id,
                    aodList = play.aodList,
                ),
                startingPositionSeconds = play.position,
            )

            is Action.Play.Live -> playerModifierRepository.playLive(
                stationId = play.station.id,
            )

            is Action.Play.PlayAodClip -> playerModifierRepository.playAodClip(
                aodId = play.aodId,
                clipId = play.clipId,
            )
        }
    }
}
