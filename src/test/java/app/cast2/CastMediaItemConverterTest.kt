/*
 * Sends a Media through MediaItemMapper to a media3 item, then through CastMediaItemConverter to a
 * Cast queue item, and checks what the receiver gets. The converter shares the item mapper's
 * MediaIdMapper instance. A live station keeps its stream URL, is sent as buffered, and has no
 * title, with the cast artwork as its only image. An episode keeps its URL, takes the third text
 * field as its title, and sends the cover image.
 */
package app.cast2

import androidx.media3.common.util.UnstableApi
import app.player.Color2
import app.player.Image
import app.player.Logo
import app.player.Media
import app.player.MediaId
import app.player.Paint2
import app.player.PlaybackSpeed
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import media.mapping.AdMediaItemFactory
import media.mapping.MediaIdMapper
import media.mapping.MediaItemMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import x5.ConnectivityStatus
import kotlin.time.Duration

// Cast (N11): the player's items are sent to the receiver with their stream URL; a live station
// shows only its cast artwork, an episode its title and cover.
@OptIn(UnstableApi::class)
@RunWith(RobolectricTestRunner::class)
class CastMediaItemConverterTest {

    /**
     * Only the id, URL and stream type vary. The cover, logo and cast artwork URLs all differ, so
     * the test can tell which image was sent.
     */
    private fun media(id: MediaId, url: String, stream: Media.StreamType) = Media(
        id, "Sub", "Jazz", "", Image("https://example.org/cover.jpg", "", Image.ImageShape.Square),
        Logo("https://example.org/logo.png", null), "https://example.org/cast-1200.png",
        Paint2.Plain(Color2.Theme.Dark, Color2(0, 0, 0, 255)), url, stream, null, null, Duration.ZERO, null, false,
        PlaybackSpeed.Normal, emptyList(),
    )

    @Test
    fun liveSendsArtworkOnlyEpisodeSendsTitle() {
        val ids = MediaIdMapper()
        val items = MediaItemMapper(ids, mediaitem.MediaItemMapper(), AdMediaItemFactory(ConnectivityStatus(RuntimeEnvironment.getApplication())))
        val converter = CastMediaItemConverter(ids)

        val live = converter.toMediaQueueItem(items.toMediaItem(media(MediaId.LiveId("fip"), "https://example.org/fip.m3u8", Media.StreamType.LiveStreamType.Simple))).media!!
        assertEquals("https://example.org/fip.m3u8", live.contentUrl)
        // Even the live stream is sent as STREAM_TYPE_BUFFERED.
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, live.streamType)
        assertNull(live.metadata!!.getString(MediaMetadata.KEY_TITLE))
        // single() fails if the live item carries more than the one cast artwork image.
        assertEquals("https://example.org/cast-1200.png", live.metadata!!.images.single().url.toString())

        val episode = converter.toMediaQueueItem(items.toMediaItem(media(MediaId.AodId("42"), "https://example.org/42.mp3", Media.StreamType.OnDemand))).media!!
        assertEquals("https://example.org/42.mp3", episode.contentUrl)
        // The title comes from the field holding "Jazz", not the one holding "Sub".
        assertEquals("Jazz", episode.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals("https://example.org/cover.jpg", episode.metadata!!.images.single().url.toString())
    }
}
