/*
 * Feeds player states into MediaTracker and inspects the maps that KirbyMediaTracker sends through
 * a recording HitSender. MediaTracker is built with fixed parts: a reducer that always names the
 * playback "playback-1", a clock frozen at one instant, and a launcher on an Unconfined scope.
 * Hits are therefore sent synchronously inside onPlayerStateChanged. Its info provider treats
 * every download as completed and has no player analytics. observeState must be called before
 * states are pushed. The scope is cancelled before the assertions.
 */
package analytics3

import analytics4.HitSender
import app.analytics.CoroutineLauncher
import app.model.Labeled
import app.modules.MediaTracker
import app.modules.TrackerProvider
import app.modules.UserUuidProvider
import app.playback.IsDownloadedUseCase
import app.playback.PlayerAnalyticsReader
import app.playback.StreamWindowPolicy
import app.player.Analytics
import app.player.Color2
import app.player.Image
import app.player.Logo
import app.player.Media
import app.player.MediaId
import app.player.Paint2
import app.player.PlaybackSegment
import app.player.PlaybackSpeed
import app.player.PlaybackState
import app.player.PlaybackWindow
import app.player.PlayerActions
import app.player.PlayerState
import app.player.Playlist
import domain.DownloadStateRepository
import domain.PlayerAnalyticsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import player.analytics.PlayerAnalyticsMapper
import kotlin.time.Duration.Companion.seconds

// Listening hits (N25): an episode that starts playing sends one Kirby "media_play" hit with its params.
class KirbyMediaTrackerTest {

    private val sent = mutableListOf<Map<*, *>>()
    private val kirby = object : HitSender {
        // Only the hit map is kept; the id map is ignored.
        override fun sendHit(sendHit: Map<*, *>, id: Map<*, *>?) { sent += sendHit }
        override fun getName() = "kirby"
    }
    /**
     * The hit mapper takes its user uuid from this provider, which is what user_uuid is asserted
     * against.
     */
    private val tracker = KirbyMediaTracker(kirby, KirbyMediaHitMapper(PlayerAnalyticsMapper(), UserUuidProvider { "user-1" }))
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * The download repository always answers true, which is why contenu_telecharge is "oui".
     */
    private val mediaTracker = MediaTracker(
        object : TrackerProvider { override fun getTrackers() = listOf(tracker) },
        playback.state.PlaybackStateReducer(Labeled { "playback-1" }),
        object : Clock { override fun now() = Instant.fromEpochSeconds(1_000) },
        CoroutineLauncher(scope),
        playback.state.PlaybackInfoProvider(
            StreamWindowPolicy(),
            IsDownloadedUseCase(object : DownloadStateRepository { override suspend fun isDownloadCompleted(id: String) = true }),
            PlayerAnalyticsReader(object : PlayerAnalyticsRepository { override val playerAnalytics = null }),
        ),
    )
    private val paint = Paint2.Plain(Color2.Theme.Light, Color2(0, 0, 0, 255))

    /**
     * Each episode's analytics map sets page to its id, so the hits' page values show which
     * episode each one belongs to.
     */
    private fun episode(id: String) = Media(
        MediaId.AodId(id), null, "Episode", "", Image("img", "", Image.ImageShape.Square), Logo("logo", null),
        "", paint, "https://audio/$id.mp3", Media.StreamType.OnDemand,
        Analytics(mapOf("page" to id), null), null, 0.seconds, null, false, PlaybackSpeed.Normal, emptyList(),
    )

    /**
     * A window with 30 s and 600 s; the hit reports them in milliseconds, 30000 and 600000.
     */
    private fun playerState(episode: Media, state: PlaybackState) = PlayerState.Playback(
        Playlist(0, listOf(episode)), PlayerActions(emptyList(), emptyList(), emptyMap<String, Any>()),
        PlaybackWindow(null, 30.seconds, 600.seconds, null), state, PlaybackSpeed.Normal,
        PlaybackSegment.ContentSegment.INSTANCE,
    )

    @Test
    fun playingAnEpisodeSendsAPlayHitToKirby() {
        mediaTracker.observeState()
        mediaTracker.onPlayerStateChanged(playerState(episode("episode-1"), PlaybackState.Playing))
        scope.cancel()

        assertEquals(1, sent.size)
        val hit = sent.single()
        assertEquals("media_play", hit["nom_evenement"])
        assertEquals("playback-1", hit["id_lecture"])
        assertEquals("600000", hit["duree_diffusion"])
        assertEquals("30000", hit["position_curseur"])
        // An OnDemand stream is reported as "aod".
        assertEquals("aod", hit["format_contenu"])
        assertEquals("oui", hit["contenu_telecharge"])
        assertEquals("episode-1", hit["page"])
        assertEquals("user-1", hit["user_uuid"])
    }

    // Paused, the next episode comes (the player's next while paused) and reports paused again
    // before it plays: its listening starts with a play hit, not a pause and a resume.
    @Test
    fun nextEpisodeTakenWhilePausedStartsWithAPlayHit() {
        mediaTracker.observeState()
        for ((id, state) in listOf("e1" to PlaybackState.Playing, "e1" to PlaybackState.Paused, "e2" to PlaybackState.Paused, "e2" to PlaybackState.Paused, "e2" to PlaybackState.Playing)) {
            mediaTracker.onPlayerStateChanged(playerState(episode(id), state))
        }
        scope.cancel()

        // Traced from the list: e1 playing sends play, e1 paused sends pause, and the switch to e2
        // sends stop for e1. The repeated e2 pause sends nothing, and e2 playing sends play. The
        // page list shows that the stop belongs to e1.
        assertEquals(listOf("media_play", "media_pause", "media_stop", "media_play"), sent.map { it["nom_evenement"] })
        assertEquals(listOf("e1", "e1", "e1", "e2"), sent.map { it["page"] })
    }
}
