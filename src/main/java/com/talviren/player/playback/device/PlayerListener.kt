/*
 * Callbacks a Player sends to its owner for noisy audio, errors, focus changes, completion and
 * playback-state updates; the suspend methods must be called from a coroutine.
 */
package com.talviren.player.playback.device

import android.os.Bundle
import com.talviren.player.playback.PlayerErrorType

interface PlayerListener {

    suspend fun onAudioBecomeNoisy(isDestroying: Boolean)

    suspend fun onError(errorType: PlayerErrorType, reason: PlayerException)

    fun onAudioFocusLost()

    suspend fun onCompletion()

    fun setCurrentMediaBrowserId(mediaBrowserId: String?)

    fun updatePlaybackState(
        newPlayerState: Int,
        bufferingType: PlayerErrorType? = null,
        metadataExtras: Bundle? = null,
        playerException: PlayerException? = null,
    )

    fun onAudioFocusGainedOnLive()
}
