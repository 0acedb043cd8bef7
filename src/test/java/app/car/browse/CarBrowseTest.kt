/*
 * Browses the player's MediaLibrarySession callback the way Android Auto would, then plays an
 * episode. A CarLibrary records the requests it gets and answers Tabs and Layout with mapped
 * layouts, and a MediaRepository turns episode ids into playable media. The player is created with
 * the car setup configured, the repository is added to the player's Koin module, and a session is
 * built from the Koin player and callback. Root, tabs and layout children are browsed in that
 * order. onSetMediaItems then expands a single id to its module's queue, and a MediaController
 * plays it through the same Player.
 */
package app.car.browse

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import app.car.CarAnalytics
import app.car.CarLibrary
import app.car.CarRequest
import app.enums.PlayerFactory
import app.koin.AppKoinModule
import app.listen.mode.ModeSource
import app.listen.mode.loadSearchModule
import app.player.Color2
import app.player.Image
import app.player.Logo
import app.player.MediaId
import app.player.Paint2
import car.setup.configure
import com.talviren.app.android_mobile.idleUntil
import domain.MediaRepository
import item.builder.MediaBuilder
import kotlinx.datetime.Instant
import model.CardLayout
import model.ItemAction
import model.ItemCollection
import model.LayoutSource
import model.MappedLayout
import model.SectionCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

// Android Auto (N10): the car browses the app's layouts through the player's media library session
// (root, the tabs page, a layout page) and plays an episode from it with its module as the queue.
@RunWith(RobolectricTestRunner::class)
class CarBrowseTest {

    // The player modules' singles (the media3 player, its cache, its downloads) outlive this test: drop them for the next one.
    @After
    fun tearDown() = org.koin.dsl.koinApplication { modules(app.di5.coreModule, app.di14.appModule) }.close()

    /**
     * Holds, in firing order, the callbacks of the card actions the session triggers.
     */
    private val hits = mutableListOf<String>()
    /**
     * Holds every CarRequest the library receives; the last one is checked after a tab is opened.
     */
    private val requests = mutableListOf<CarRequest>()

    /**
     * The image URL comes from the title. The three layouts passed are GRID, GRID and LIST.
     */
    private fun card(title: String, action: ItemAction) =
        SectionCard(title, null, "https://example.org/$title.jpg", action, CardLayout.GRID, CardLayout.GRID, CardLayout.LIST)

    // The app's layouts: the tabs page opens the podcasts layout, which lists two episodes.
    private val layouts = object : CarLibrary {
        // Always succeeds. Tabs gives one untitled collection with a single card whose action
        // opens the "podcasts" layout. Every Layout request gives an "Episodes" collection with
        // one playback card per id, and each card carries the full id list as its queue.
        override suspend fun handleRequest(request: CarRequest): Result<Any> {
            requests += request
            val episodes = listOf("e1", "e2")
            return Result.success(
                when (request) {
                    CarRequest.Tabs -> MappedLayout(listOf(ItemCollection(null, listOf(card("Podcasts", ItemAction.OpenLayout(LayoutSource.Request("podcasts")) { hits += "podcasts" })))))
                    is CarRequest.Layout -> MappedLayout(listOf(ItemCollection("Episodes", episodes.map { id -> card(id, ItemAction.Play.AodPlayback(id, episodes, { hits += id })) })))
                },
            )
        }
    }

    // The episodes the media API serves.
    private val mediaApi = object : MediaRepository {
        // Resolves a station by calling resolve with the distant past as the start date.
        override suspend fun resolveStation(aod: MediaId.AodId) = resolve(aod, Instant.DISTANT_PAST)
        // Handles AodId only, since any other id fails the cast. For id e1 it gives the title
        // "Episode e1" and an audio URL ending in e1.mp3.
        override suspend fun resolve(mediaId: MediaId, startDate: Instant): MediaBuilder = MediaBuilder().apply {
            setId(mediaId)
            setTitle("Episode ${(mediaId as MediaId.AodId).aodId}")
            val paint = Paint2.Plain(Color2.Theme.Dark, Color2(0, 0, 0, 255))
            setImage("https://example.org/i.jpg") { Image(it, "", Image.ImageShape.Square) }
            setLogo("https://example.org/l.jpg") { Logo(it, paint) }
            setPaint(paint) { it }
            setAudioUrl("https://example.org/${mediaId.aodId}.mp3") { it }
        }
    }

    @Test
    fun carBrowsesTheLayoutsAndPlaysAnEpisode() {
        val context = RuntimeEnvironment.getApplication()
        // The block sets the source, app name and version, a search mode that finds nothing, and
        // the car configuration with the layouts above. All of this happens before anything is
        // read from AppKoinModule.
        PlayerFactory.createPlayer(context, { null }, {}, "x") {
            updateSource("RADIO_FRANCE_ANDROID")
            updateAppName("ExampleApp")
            updateAppVersion("1.0(1)")
            // Voice search, which the session's play requests also go through (none here).
            loadSearchModule(ModeSource { _ -> emptyList<MediaId>() })
            configure(layouts) {}
        }
        // Added after createPlayer has filled the module, so this repository answers episode
        // lookups made through it.
        AppKoinModule.module.loadModules(listOf(module { single<MediaRepository> { mediaApi } }))
        val callback = AppKoinModule.module.get<MediaLibrarySession.Callback>()
        val session = MediaLibrarySession.Builder(context, AppKoinModule.module.get<Player>(), callback).build()
        // A test-only controller under the car's package name, with zero versions, uid and pid,
        // not trusted, and with empty hints.
        val car = MediaSession.ControllerInfo.createTestOnlyControllerInfo("com.google.android.projection.gearhead", 0, 0, 0, 0, false, Bundle.EMPTY)

        // Each callback returns a future. get with a five-second timeout fails the test rather
        // than hanging, and value!! fails when the result has no value.
        val root = callback.onGetLibraryRoot(session, car, null).get(5, TimeUnit.SECONDS).value!!
        val tabs = callback.onGetChildren(session, car, root.mediaId, 0, 100, null).get(5, TimeUnit.SECONDS).value!!
        assertEquals(listOf("Podcasts"), tabs.map { it.mediaMetadata.title })
        assertEquals(true, tabs[0].mediaMetadata.isBrowsable)

        // Browsing the tab card's media id makes the library receive a Layout request for
        // "podcasts".
        val episodes = callback.onGetChildren(session, car, tabs[0].mediaId, 0, 100, null).get(5, TimeUnit.SECONDS).value!!
        assertEquals(CarRequest.Layout("podcasts"), requests.last())
        // Episode ids come back with an "aod_" prefix, so e1 becomes aod_e1.
        assertEquals(listOf("aod_e1", "aod_e2"), episodes.map { it.mediaId })
        assertEquals(true, episodes[1].mediaMetadata.isPlayable)

        // Android Auto plays an item by its media id alone.
        val queue = callback.onSetMediaItems(session, car, mutableListOf(MediaItem.Builder().setMediaId(episodes[1].mediaId).build()), 0, 0)
            .get(5, TimeUnit.SECONDS)
        assertEquals(listOf("aod_e1", "aod_e2"), queue.mediaItems.map { it.mediaId })
        assertEquals(1, queue.startIndex)
        assertEquals(listOf("podcasts", "e2"), hits)

        // The car, connected to the session, plays it: it sets it, prepares and plays it before the
        // player has any action of its own.
        val player = AppKoinModule.module.get<Player>()
        // buildAsync connects to the session in the background, and idleUntil runs until the
        // future is done.
        val connecting = MediaController.Builder(context, session.token).buildAsync()
        idleUntil { connecting.isDone }
        // The controller's calls go through the session to the Koin player, and play turns on
        // playWhenReady.
        connecting.get().run { setMediaItem(episodes[1]); prepare(); play() }
        idleUntil { player.playWhenReady }
        assertEquals("aod_e2", player.currentMediaItem?.mediaId)
        assertEquals(true, player.playWhenReady)
        connecting.get().release()
        session.release()
    }
}
