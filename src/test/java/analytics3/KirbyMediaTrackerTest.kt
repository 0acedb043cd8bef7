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

    @Test
    fun playingAnEpisodeSendsAPlayHitToKirby() {
        val sent = mutableListOf<Map<*, *>>()
        val kirby = object : HitSender {
            override fun sendHit(sendHit: Map<*, *>, id: Map<*, *>?) { sent += sendHit }
            override fun getName() = "kirby"
        }
        val tracker = KirbyMediaTracker(kirby, KirbyMediaHitMapper(PlayerAnalyticsMapper(), UserUuidProvider { "user-1" }))
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val mediaTracker = MediaTracker(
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
        val paint = Paint2.Plain(Color2.Theme.Light, Color2(0, 0, 0, 255))
        val episode = Media(
            MediaId.AodId("episode-1"), null, "Episode", "", Image("img", "", Image.ImageShape.Square), Logo("logo", null),
            "", paint, "https://audio/episode-1.mp3", Media.StreamType.OnDemand,
            Analytics(mapOf("page" to "episode-1"), null), null, 0.seconds, null, false, PlaybackSpeed.Normal, emptyList(),
        )

        mediaTracker.observeState()
        mediaTracker.onPlayerStateChanged(
            PlayerState.Playback(
                Playlist(0, listOf(episode)), PlayerActions(emptyList(), emptyList(), emptyMap<String, Any>()),
                PlaybackWindow(null, 30.seconds, 600.seconds, null), PlaybackState.Playing, PlaybackSpeed.Normal,
                PlaybackSegment.ContentSegment.INSTANCE,
            )
        )
        scope.cancel()

        assertEquals(1, sent.size)
        val hit = sent.single()
        assertEquals("media_play", hit["nom_evenement"])
        assertEquals("playback-1", hit["id_lecture"])
        assertEquals("600000", hit["duree_diffusion"])
        assertEquals("30000", hit["position_curseur"])
        assertEquals("aod", hit["format_contenu"])
        assertEquals("oui", hit["contenu_telecharge"])
        assertEquals("episode-1", hit["page"])
        assertEquals("user-1", hit["user_uuid"])
    }
}
