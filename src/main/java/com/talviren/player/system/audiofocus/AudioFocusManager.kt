/*
 * Requests and releases audio focus for music playback and forwards focus changes to two
 * callbacks. requestAudioFocus builds a gain request with this object as its listener and records
 * whether it was granted. onAudioFocusChange updates the same hasAudioFocus flag and calls the
 * gained or lost callback. releaseAudioFocus abandons the last stored request only while that flag
 * says focus is held.
 */
package com.talviren.player.system.audiofocus

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger

private typealias onAudioFocusLost = (isTransient: Boolean) -> Unit
private typealias onAudioFocusGained = () -> Unit

internal class AudioFocusManager(
    val logger: Logger,
    val context: Context,
    val onAudioFocusGained: onAudioFocusGained,
    val onAudioFocusLost: onAudioFocusLost
) : AudioManager.OnAudioFocusChangeListener {

    companion object {
        private val TAG = LogHelper.makeLogTag(AudioFocusManager::class.java)
        private val AUDIO_FOCUS_LOSS_STATE_LIST = arrayOf(
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
        )
    }

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var audioFocusRequest: AudioFocusRequestCompat? = null
    private var hasAudioFocus: Boolean = false

    override fun onAudioFocusChange(focusChange: Int) {
        logger.d(TAG, "onAudioFocusChange - focusChange : $focusChange")
        when {
            focusChange == AudioManager.AUDIOFOCUS_GAIN -> {
                hasAudioFocus = true
                onAudioFocusGained.invoke()
            }
            focusChange in AUDIO_FOCUS_LOSS_STATE_LIST -> {
                hasAudioFocus = false
                // Only the can-duck loss is reported as transient; a plain transient loss and a
                // permanent loss both pass false.
                onAudioFocusLost.invoke(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
            }
            else -> logger.w(
                TAG,
                "onAudioFocusChange - Ignoring unsupported focusChange : $focusChange"
            )
        }
    }

    fun releaseAudioFocus() {
        logger.d(TAG, "releaseAudioFocus")
        audioFocusRequest?.let {
            if (hasAudioFocus) {
                // The flag clears only when abandoning is granted; otherwise it stays true, so a
                // later call can try again with the same request.
                hasAudioFocus = AudioManagerCompat.abandonAudioFocusRequest(
                    audioManager,
                    it
                ) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            }
        }
    }

    fun requestAudioFocus() {
        logger.d(TAG, "requestAudioFocus")
        // Skipped while focus is held, so repeated calls do not replace the stored request that
        // release will abandon.
        if (!hasAudioFocus) {
            audioFocusRequest =
                AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(this)
                    .setAudioAttributes(
                        AudioAttributesCompat.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                    .build()
                    .also {
                        // A refused request leaves the flag false while the request stays stored,
                        // so release will not abandon it unless a gain callback sets the flag
                        // later.
                        hasAudioFocus = AudioManagerCompat.requestAudioFocus(audioManager, it) ==
                            AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    }
        }
    }
}
