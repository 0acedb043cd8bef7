package media.mapping

import Ug.f_2
import X1.z_2
import kotlin.time.Duration
import android.net.Uri
import app.di14.ConfigStore
import app.player.Media
import app.player.MediaId

class MediaItemMapper(
    private val mediaIdMapper: MediaIdMapper,
    private val metadataMapper: ConfigStore,
    private val adMediaItemMapper: AdMediaItemFactory,
) {
    /**
     * Without a playback range the default live configuration is used; otherwise its two ends are
     * applied.
     */
    private fun buildLiveConfiguration(playbackRange: f_2<Duration>?): z_2.d_2 =
        if (playbackRange == null) {
            z_2.d_2.h
        } else {
            z_2.d_2.a_2()
                .l(playbackRange.a().w())
                .h(playbackRange.d().w())
                .f()
        }

    /**
     * Playback speed may only vary between 0.96 and 1.04, four percent either way.
     */
    private fun buildPlaybackSpeedConfig(): z_2.g_2 =
        z_2.g_2.a_2()
            .j(0.96f)
            .h(1.04f)
            .f()

    /**
     * A URL ending in m3u8 is treated as HLS; anything else is typed plainly as audio.
     */
    private fun mimeTypeOf(media: Media) = if (media.audioUrl.endsWith("m3u8")) "application/x-mpegURL" else "audio"

    fun toMediaItem(media: Media): z_2 {
        val mediaId = mediaIdMapper.toAndroidMediaId(media.mediaId)
        val builder = z_2.c_2()
            .g(mediaId)
            .h(metadataMapper.a(media))
            .b(adMediaItemMapper.createAdMediaItem(media.vastAdUrl))
            .c(buildLiveConfiguration(media.playbackRange))
            .f(buildPlaybackSpeedConfig())
            .n(Uri.parse(media.audioUrl))
        // Only AOD media gets a custom key here; live media passes null.
        return builder.d((media.mediaId as? MediaId.AodId)?.aodId)
            .i(mimeTypeOf(media))
            .a()

    }
}
