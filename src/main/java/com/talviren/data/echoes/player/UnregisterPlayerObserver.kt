/*
 * Teardown counterpart of registerPlayerObserver: it detaches the callback from any current
 * controller, then disconnects the player connector even when there is no controller.
 */
package com.talviren.data.echoes.player

internal class UnregisterPlayerObserver(
    private val repository: PlayerDataRepository,
    private val callback: PlayerObserverCallback,
) : () -> Unit {

    override fun invoke() {
        repository.mediaController?.unregisterCallback(callback)
        repository.playerConnector.disconnect()
    }
}
