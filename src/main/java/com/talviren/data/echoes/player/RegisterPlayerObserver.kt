/*
 * Registers the observer callback only after awaitSuccessfulConnection returns for the current
 * controller; with no controller, it does nothing.
 */
package com.talviren.data.echoes.player

import com.talviren.domain.player.usecase.PlayerInitializeUseCase
import kotlinx.coroutines.channels.ProducerScope

suspend fun PlayerDataRepository.registerPlayerObserver(
    channel: ProducerScope<PlayerInitializeUseCase.PlayerInitializeEvent>,
    callback: PlayerObserverCallback,
) {
    mediaController?.apply {
        awaitSuccessfulConnection(this, channel)
        registerCallback(callback)
    }
}
