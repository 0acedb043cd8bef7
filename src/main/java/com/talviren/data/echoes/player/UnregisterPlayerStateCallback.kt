/*
 * Detaches the state callback from the current controller; unlike the observer teardown, it leaves
 * the player connector connected.
 */
package com.talviren.data.echoes.player

internal class UnregisterPlayerStateCallback(
    private val repository: PlayerDataRepository,
    private val callback: PlayerStateCallback,
) : () -> Unit {

    override fun invoke() {
        repository.mediaController?.unregisterCallback(callback)
    }
}
