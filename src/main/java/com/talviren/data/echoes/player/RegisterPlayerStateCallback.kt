/*
 * Attaches the state callback to the current controller, if there is one.
 */
package com.talviren.data.echoes.player

fun PlayerDataRepository.registerPlayerStateCallback(callback: PlayerStateCallback) {
    mediaController?.registerCallback(callback)
}
