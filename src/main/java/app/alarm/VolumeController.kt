/*
 * Sets the media stream volume to a percentage of its maximum.
 */
package app.alarm

import android.content.Context
import android.media.AudioManager

class VolumeController(
    private val context: Context,
) : VolumePort {
    override fun setVolumePercent(volumePercent: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamType = AudioManager.STREAM_MUSIC
        val maxVolume = audioManager.getStreamMaxVolume(streamType)
        // Integer division truncates, e.g. a maximum of 15 at 50 percent gives 7.
        val volume = maxVolume * volumePercent / 100
        audioManager.setStreamVolume(streamType, volume, AudioManager.FLAG_VIBRATE)
    }
}
