/*
 * Checks the sleep timer end to end against a real ExoPlayer under Robolectric. The player session
 * bridge prepares and starts a one-episode playlist, a stand-by recorder stores a 10-minute
 * duration timer, and an expiry watcher is refreshed as a fake clock advances. Halfway through,
 * the refresh must leave playback and the stored timer untouched; at ten minutes it must pause the
 * player and reset the stored timer to off. The recorder and the watcher read the same mutable
 * instant, so the elapsed time both of them see is the same.
 */
package app.playback

import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import app.ads.bridge.AnalyticsTracker
import app.ads.bridge.DefaultLogger
import app.ads.bridge.DefaultRetryPolicy
import app.ads.bridge.PlaybackStateMapper
import app.ads.bridge.PlayerSessionBridge
import app.ads.bridge.SettingsStore
import app.di14.ClockDiffTracker
import app.media2.StandByStateRepository
import app.player.Color2
import app.player.Image
import app.player.Logo
import app.player.Media
import app.player.MediaId
import app.player.Paint2
import app.player.PlaybackSpeed
import app.player.PlayerState
import app.player.Playlist
import app.player.SleepTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import media.mapping.AdMediaItemFactory
import media.mapping.MediaIdMapper
import media.mapping.MediaItemMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import x5.ConnectivityStatus
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

// Sleep timer (N8): a 10-minute timer chosen on the player screen leaves the episode playing
// until it runs out, then pauses it and turns itself off.
@RunWith(RobolectricTestRunner::class)
class SleepTimerTest {

    @Test
    fun timerPausesThePlayerWhenItRunsOut() {
        val context = RuntimeEnvironment.getApplication()
        val player = ExoPlayer.Builder(context).build()
        val ids = MediaIdMapper()
        val metadata = mediaitem.MediaItemMapper()
        val settings = SettingsStore()
        val tracker = AnalyticsTracker(player, PlaybackStateMapper(ids, DefaultRetryPolicy(), ClockDiffTracker(Clock.System)), settings, DefaultLogger())
        val renderer = PlayerSessionBridge(player, MediaItemMapper(ids, metadata, AdMediaItemFactory(ConnectivityStatus(context))), metadata, ids, settings, tracker, null)
        // Launches the suspending block on the main dispatcher, then drains the main looper, so
        // the block and any player work it posts have finished before the next assertion.
        fun run(block: suspend () -> Unit) {
            CoroutineScope(Dispatchers.Main).launch { block() }
            shadowOf(Looper.getMainLooper()).idle()
        }
        val episode = Media(
            MediaId.AodId("1"), null, "Episode", "", Image("https://example.org/1.jpg", "", Image.ImageShape.Square),
            Logo("https://example.org/logo.png", null), "", Paint2.Plain(Color2.Theme.Dark, Color2(0, 0, 0, 255)),
            "https://example.org/1.mp3", Media.StreamType.OnDemand, null, null, Duration.ZERO, null, false,
            PlaybackSpeed.Normal, emptyList(),
        )
        run { renderer.prepareAndPlayPlaylist(Playlist(0, listOf(episode))) }
        assertTrue(player.playWhenReady)

        // Mutable instant read by the fake clock. Advancing it is the only way time passes for the
        // timer, so the test never waits in real time.
        var now = Instant.parse("2026-12-13T22:00:00Z")
        val clock = object : Clock { override fun now() = now }
        val standBy = StandByStateRepository(CoroutineScope(Dispatchers.Unconfined))
        // getOrThrow makes a failed recording fail the test here, rather than at a later
        // assertion.
        StandByRecorder(standBy, clock).recordStandBy(SleepTimer.DurationTimer(10.minutes)).getOrThrow()
        val watcher = ExpiryWatcher(standBy, clock)

        now += 5.minutes
        // Five minutes in, with an idle player state: playback must go on and the stored timer
        // must still be the 10-minute one.
        run { watcher.refresh(renderer, PlayerState.Idle).getOrThrow() }
        assertTrue(player.playWhenReady)
        assertEquals(SleepTimer.DurationTimer(10.minutes), standBy.getStandByState().value.type)

        now += 5.minutes
        // Ten minutes after recording, the full length of the timer: the watcher must pause the
        // player and switch the timer off.
        run { watcher.refresh(renderer, PlayerState.Idle).getOrThrow() }
        assertFalse(player.playWhenReady)
        assertEquals(SleepTimer.TimerOff, standBy.getStandByState().value.type)
        player.release()
    }
}
