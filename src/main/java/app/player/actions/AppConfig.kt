/*
 * Forwards calls to a wrapped Player but reports available commands built from the latest player
 * actions, not from the player itself. setCurrentPlayerActions stores a new action list only when
 * it differs, then notifies the registered listeners on a dispatcher supplied by SettingsStore.
 * Listeners are kept in a local list as well as registered on the wrapped player, so this change
 * notification reaches them.
 */
package app.player.actions

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import app.ads.bridge.SettingsStore
import app.player.PlayerAction
import app.player.PlayerActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playback.Formatter

/**
 * Wraps a [Player] and exposes the commands derived from the current player actions
 */
class AppConfig constructor(
    private val player: Player,
    private val playerActionMapper: ConfigLoader,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatcherProvider: SettingsStore,
) : ForwardingPlayer(player), Formatter {
    /**
     * updateAvailableCommands iterates this list, so addListener and removeListener keep it in
     * step with super.
     */
    private val listeners = mutableListOf<Player.Listener>()
    private var playerActions: List<app.player.PlayerAction> = listOf()

    override fun addListener(listener: Player.Listener) {
        listeners.add(listener)
        super.addListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
        super.removeListener(listener)
    }

    override fun setCurrentPlayerActions(currentPlayerActions: app.player.PlayerActions) {
        if (currentPlayerActions.playbackSimpleActions != playerActions) {
            playerActions = currentPlayerActions.playbackSimpleActions
            updateAvailableCommands(playerActions)
        }
    }

    override fun getAvailableCommands() = playerActions.toAvailableCommands(playerActionMapper)

    /**
     * playerActions is already updated before this launches, so getAvailableCommands can return
     * the new set before listeners are told.
     */
    private fun updateAvailableCommands(list: List<app.player.PlayerAction>) = coroutineScope.launch(coroutineDispatcherProvider.dispatcher()) {
        listeners.forEach {
            it.onAvailableCommandsChanged(list.toAvailableCommands(playerActionMapper))
        }
    }

    /**
     * Live items report -1 instead of the player's value; getCurrentPosition does the same.
     */
    override fun getDuration(): Long = if (isCurrentMediaItemLive()) -1L else player.duration

    override fun getCurrentPosition(): Long = if (isCurrentMediaItemLive()) -1L else player.currentPosition
}
