/*
 * Plays a bundled raw-resource ringtone on the alarm stream and controls that stream's volume
 * while it sounds. play() saves the current alarm volume, then either sets the scaled target at
 * once or has a Handler raise the volume one step at a time. stop() halts the sound, cancels
 * pending ramp steps and puts back the saved volume, so the two are meant to be called as a pair.
 */
package fr.talviren.alarm.service.ringtone

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Message
import fr.talviren.alarm.R
import java.io.File
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class DefaultRingtone(context: Context) {

    // Raises the alarm stream volume by one step every rampDelay until targetLevel is reached
    private class VolumeRampHandler(
        private val audioManager: AudioManager,
        private val startVolume: Int = 0,
        private val targetLevel: Int = 5
    ) : Handler() {
        companion object HandlerCompanion {
            const val rampDelay: Long = 2000L
            const val rampStepMSG: Int = 0
        }

        fun start() {
            // arg1 carries the volume for this step, and the first step is applied at once with no
            // delay.
            val msg = obtainMessage(rampStepMSG, startVolume, -1)
            sendMessage(msg)
        }

        fun cancel() {
            removeCallbacksAndMessages(null)
        }

        override fun handleMessage(msg: Message) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM, msg.arg1, 0
            )
            // Each step schedules the next, so the volume climbs one unit per rampDelay; a target
            // of 4 from 0 is reached after four delayed steps, 8 seconds in.
            if (msg.arg1 < targetLevel) {
                val newVolume = msg.arg1 + 1
                sendMessageDelayed(obtainMessage(rampStepMSG, newVolume, -1), rampDelay)
            }
        }
    }

    companion object {
        private const val MAX_VOLUME_LEVEL = 10
        private const val DEFAULT_VOLUME = 5
    }

    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private var previousVolume: Int = 0
    private val ringtone by lazy {
        RingtoneManager.getRingtone(context, buildRingtoneUri(context)).apply {
            audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        }
    }

    // Maps a level from 0 to MAX_VOLUME_LEVEL onto the alarm stream's volume range
    private fun computeScaledVolume(volumeLevel: Int): Int {
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)

        // The level is clamped to 0..10 before scaling; with a stream maximum of 7 and level 5
        // this gives 3.5, which ceil turns into 4.
        val targetVolumeLevel: Double =
            maxVolume * min(MAX_VOLUME_LEVEL, max(0, volumeLevel)) / MAX_VOLUME_LEVEL.toDouble()

        return ceil(targetVolumeLevel).toInt()
    }

    private var volumeRamp: VolumeRampHandler? = null

    private fun buildRingtoneUri(context: Context): Uri {
        return Uri.parse(
            "android.resource${File.pathSeparator}${File.separator}${File.separator}${context.packageName}${File.separator}${R.raw.default_ringtone}"
        )
    }

    fun play(volumeLevel: Int = DEFAULT_VOLUME, fadeInDuration: Boolean = true) {
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        if (fadeInDuration) {
            val targetVolumeLevel = computeScaledVolume(volumeLevel)
            // The ramp begins from its default startVolume of 0, not from the saved volume.
            volumeRamp = VolumeRampHandler(audioManager, targetLevel = targetVolumeLevel)
            volumeRamp?.start()
        } else {
            audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM, computeScaledVolume(volumeLevel), 0
            )
        }
        ringtone.play()
    }

    fun stop() {
        ringtone.stop()
        volumeRamp?.cancel()
        // Puts back the volume saved by the most recent play().
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, previousVolume, 0)
    }
}
