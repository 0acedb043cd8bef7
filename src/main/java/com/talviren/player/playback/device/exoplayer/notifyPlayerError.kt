package com.talviren.player.playback.device.exoplayer

import com.talviren.player.playback.PlayerErrorType
import com.talviren.player.playback.device.PlayerException

/**
 * Notify error to the player client.
 *
 * @param type cause of the error.
 * @param cause player exception raised.
 */
internal suspend fun notifyPlayerError(
    player: RfExoPlayer,
    type: PlayerErrorType,
    cause: PlayerException?
) {
    // The listener is optional; the log line below is written even without one.
    player.playerListener?.onError(type, cause ?: PlayerException(type.name))
    // A null cause or message logs the text "null", since Kotlin's toString on null gives that.
    player.logger.d(RfExoPlayer.TAG, cause?.message.toString())
}
