/*
 * Wraps a broadcast receiver that invokes the supplied callback when the system announces that
 * audio output is becoming noisy, as when headphones are unplugged. Callers pair
 * registerAudioNoisyReceiver with unregisterAudioNoisyReceiver on the same instance, and a flag
 * makes repeated calls to either one do nothing.
 */
package com.talviren.player.system.audionoisy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY

/**
 * This class registers and unregisters a [BroadcastReceiver] for "AUDIO_BECOMING_NOISY" action.
 */
class AudioNoisyManager(
    val context: Context,
    val onAudioBecomeNoisy: () -> Unit
) {
    /**
     * Lets unregistering run only after a matching register, since Android throws when asked to
     * unregister a receiver it does not hold.
     */
    @Volatile
    private var audioNoisyReceiverRegistered = false

    private val audioNoisyIntentFilter = IntentFilter(ACTION_AUDIO_BECOMING_NOISY)

    private val audioNoisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Checks the action again even though the filter matches only this one.
            if (ACTION_AUDIO_BECOMING_NOISY == intent?.action) {
                onAudioBecomeNoisy()
            }
        }
    }

    /**
     * Register the [BroadcastReceiver] if not already done.
     */
    fun registerAudioNoisyReceiver() {
        if (!audioNoisyReceiverRegistered) {
            context.registerReceiver(audioNoisyReceiver, audioNoisyIntentFilter)
            audioNoisyReceiverRegistered = true
        }
    }

    /**
     * Unregister the [BroadcastReceiver] if already registered.
     */
    fun unregisterAudioNoisyReceiver() {
        if (audioNoisyReceiverRegistered) {
            context.unregisterReceiver(audioNoisyReceiver)
            audioNoisyReceiverRegistered = false
        }
    }
}
