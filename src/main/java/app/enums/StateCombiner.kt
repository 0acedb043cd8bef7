package app.enums

import app.playback.PlaylistSyncUseCase
import app.player.PlayerState

// Syncs the playlist queue for each pair of consecutive player states.
internal class StateCombiner(
    private val playlistSync: PlaylistSyncUseCase,
    private val controller: PlayerController,
) : suspend (PlayerState?, PlayerState) -> Unit {

    override suspend fun invoke(previousState: PlayerState?, newState: PlayerState) {
        // The renderer is read again on every state change, so the sync always targets whichever
        // renderer the controller holds at that moment.
        val renderer = controller.getActiveRenderer()
        playlistSync.syncQueue(previousState, newState, renderer)
    }
}
