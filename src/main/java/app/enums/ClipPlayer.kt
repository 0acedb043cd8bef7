/*
 * Runs a second player over its own renderer: actions and playlists are launched in the player
 * scope, and its state is the renderer's output held as a StateFlow.
 */
package app.enums

import app.di5.PlayerScope
import app.playback.PlayerActionHandler
import app.playback.PlayerStateRenderer
import app.playback.PlaylistLoader
import app.player.MediaId
import app.player.MediaRequest
import app.player.PlayerAction
import app.player.PlayerState
import domain.ContentRenderer
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The clip player: the player's own use cases, as PlayerController runs them for the main player,
 * over a renderer of its own.
 */
internal class ClipPlayer(
    private val renderer: ContentRenderer,
    private val actionHandler: PlayerActionHandler,
    private val playlistLoader: PlaylistLoader,
    stateRenderer: PlayerStateRenderer,
    private val playerScope: PlayerScope,
) : PlayerFacade {
    /**
     * Sharing starts eagerly, so the renderer is collected from construction onward, and the flow
     * reads Idle until the first state arrives.
     */
    override val state: StateFlow<PlayerState> =
        stateRenderer.render(renderer).stateIn(playerScope.scope, SharingStarted.Eagerly, PlayerState.Idle)

    override fun handleAction(action: PlayerAction) {
        playerScope.launch { actionHandler.processPlayerAction(renderer, action, state.value) }
    }

    override fun playMedia(mediaId: MediaId, queue: List<MediaRequest>) {
        // indexOfFirst gives -1 when no request carries mediaId, and that value is passed on
        // unchanged.
        playerScope.launch { playlistLoader.loadPlaylistSafely(renderer, queue, queue.indexOfFirst { it.mediaId == mediaId }) }
    }
}
