package com.talviren.android.cruiserapi.publicapi.utils

import com.talviren.android.cruiserapi.publicapi.model.Station
import com.talviren.android.cruiserapi.model.Stream

/**
 * Utility class getting the best stream from a station, according to the stream type and the audio quality.
 */
object StationStreamUtils {
    private const val STREAM_TYPE_LIVE = "live"
    private const val STREAM_TYPE_TIMESHIFT = "timeshift"
    private const val STREAM_FORMAT_HLS = "hls"
    private const val STREAM_FORMAT_AAC = "aac"
    private const val STREAM_FORMAT_MP3 = "mp3"

    /**
     * Returns the best live stream for this [Station].
     *
     * @param audioQuality the audio quality, [AudioQuality.HD] or [AudioQuality.SD]
     */
    @JvmStatic
    fun getLiveStreamFromStation(station: Station?, audioQuality: AudioQuality): Stream? {
        return getStreamForTypeAndQuality(station, audioQuality, STREAM_TYPE_LIVE)
    }

    /**
     * Returns the best timeshift stream for this [Station].
     *
     * @param audioQuality the audio quality, [AudioQuality.HD] or [AudioQuality.SD]
     */
    @JvmStatic
    fun getTimeshiftStreamFromStation(station: Station?, audioQuality: AudioQuality): Stream? {
        return getStreamForTypeAndQuality(station, audioQuality, STREAM_TYPE_TIMESHIFT)
    }

    internal fun getStreamForTypeAndQuality(
        station: Station?,
        audioQuality: AudioQuality,
        type: String,
    ): Stream? {
        var streamMp3: Stream? = null
        var streamAac: Stream? = null
        var streamHls: Stream? = null
        // Null streams, streams without a url or format, and other types are dropped. Formats
        // other than the three constants are ignored.
        station?.streams?.filter { it != null && !it.url.isNullOrEmpty() && !it.format.isNullOrEmpty() && it.type == type }?.forEach {
            when (it.format) {
                STREAM_FORMAT_HLS -> if (streamHls.isBestCurrentStream(it, audioQuality)) streamHls = it
                STREAM_FORMAT_AAC -> if (streamAac.isBestCurrentStream(it, audioQuality)) streamAac = it
                STREAM_FORMAT_MP3 -> if (streamMp3.isBestCurrentStream(it, audioQuality)) streamMp3 = it
            }
        }
        // Format priority is HLS, then AAC, then MP3. Bitrate only decides between streams of the
        // same format.
        return streamHls ?: streamAac ?: streamMp3
    }

    /**
     * With no current pick, the candidate wins. SD keeps the lowest bitrate and HD the highest.
     * Equal bitrates keep the earlier stream. For bitrates 64 then 128, SD keeps 64 and HD takes
     * 128.
     */
    private fun Stream?.isBestCurrentStream(stream: Stream, audioQuality: AudioQuality): Boolean {
        return this?.run {
            audioQuality == AudioQuality.SD && bitrate > stream.bitrate
                || (audioQuality == AudioQuality.HD && bitrate < stream.bitrate)
        } ?: true
    }

    enum class AudioQuality {
        SD,
        HD,
    }
}
