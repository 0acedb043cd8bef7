/*
 * Drives PlayerSessionBridge against a real ExoPlayer under Robolectric and reads the player's
 * media items back to check the queue. The bridge gets the app's mappers for ids and metadata, a
 * settings store and an analytics tracker built on the same player. Every bridge call is
 * suspending. It runs through run, which launches it on Main and idles the main looper until the
 * call has finished. The player's items are then read by media id.
 */
package app.ads.bridge

import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import org.robolectric.RuntimeEnvironment
import app.di14.ClockDiffTracker
import app.player.Color2
import app.player.Image
import app.player.Logo
import app.player.Media
import app.player.MediaId
import app.player.Paint2
import app.player.PlaybackSpeed
import app.player.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import media.mapping.AdMediaItemFactory
import media.mapping.MediaIdMapper
import media.mapping.MediaItemMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import x5.ConnectivityStatus
import kotlin.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerSessionBridgeTest {
    /**
     * MediaIdMapper turns these ids into the "aod_" ids asserted below; queued marks an episode
     * added to the queue.
     */
    private fun episode(id: String, queued: Boolean = false) = Media(
        MediaId.AodId(id), null, "Episode $id", "", Image("https://example.org/$id.jpg", "", Image.ImageShape.Square),
        Logo("https://example.org/logo.png", null), "", Paint2.Plain(Color2.Theme.Dark, Color2(0, 0, 0, 255)),
        "https://example.org/$id.mp3", Media.StreamType.OnDemand, null, null, Duration.ZERO, null, queued,
        PlaybackSpeed.Normal, emptyList(),
    )

    private val context = RuntimeEnvironment.getApplication()
    private val player = ExoPlayer.Builder(context).build()
    /**
     * The same MediaIdMapper is shared by the item mapper, the state mapper and the bridge, so ids
     * match wherever they are made.
     */
    private val bridge = MediaIdMapper().let { ids ->
        val metadata = mediaitem.MediaItemMapper()
        val settings = SettingsStore()
        val tracker = AnalyticsTracker(player, PlaybackStateMapper(ids, DefaultRetryPolicy(), ClockDiffTracker(Clock.System)), settings, DefaultLogger())
        PlayerSessionBridge(player, MediaItemMapper(ids, metadata, AdMediaItemFactory(ConnectivityStatus(context))), metadata, ids, settings, tracker, null)
    }

    /**
     * The launched block runs only when the looper is idled, so the bridge's work is done once run
     * returns.
     */
    private fun run(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { block() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun queue() = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId }

    // The episode queue: queued episodes go right after the playing one, in the order queued, and can be taken out again.
    @Test
    fun queuedEpisodesGoAfterCurrentAndCanBeRemoved() {
        run { bridge.setPlaylist(Playlist(0, listOf(episode("1"), episode("2"), episode("3")))) }
        run { bridge.insertItemAfterCurrent(episode("9", queued = true)) }
        // Episode 8 goes after 9, not straight after the current one, so queued episodes keep the
        // order they were added in.
        run { bridge.insertItemAfterCurrent(episode("8", queued = true)) }
        assertEquals(listOf("aod_1", "aod_9", "aod_8", "aod_2", "aod_3"), queue())

        // Removing by "9" takes out only that upcoming queued item; the rest keep their order.
        run { bridge.removeUpcomingMatchingItems("9") }
        assertEquals(listOf("aod_1", "aod_8", "aod_2", "aod_3"), queue())
        player.release()
    }

    // New details of the playing episode (not the list's first) replace that episode alone.
    @Test
    fun currentEpisodeDetailsReplaceThePlayingItem() {
        // Index 1 makes episode 2 the playing item, not the list's first.
        run { bridge.setPlaylist(Playlist(1, listOf(episode("1"), episode("2"), episode("3")))) }
        run { bridge.syncCurrentFormat(episode("2").copy(title = "Episode 2 bis")) }
        // The queue keeps its ids and order; only item 1's metadata changes.
        assertEquals(listOf("aod_1", "aod_2", "aod_3"), queue())
        assertEquals("Episode 2 bis", player.getMediaItemAt(1).mediaMetadata.title.toString())
        player.release()
    }
}
