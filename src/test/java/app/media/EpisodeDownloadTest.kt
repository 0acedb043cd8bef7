/*
 * Drives the running app in Robolectric end to end against a local HTTP server. It logs in,
 * enqueues two episode downloads with their stored metadata, runs the download service by hand
 * until both complete, and prepares one for playback from what was stored. Then it opens the
 * Downloads page and its edition page and deletes both through the UI actions. Started-service
 * intents are taken from the shadow application and fed to one CoreDownloadService controller, so
 * downloads and removals only advance when runService is called. A second test builds the file
 * cache without external storage. find walks UI state by reflection to reach the click handlers.
 */
package app.media

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import app.builder.DslFactory
import app.config4.LayoutNavigator
import app.config4.TabNavigationPresenter
import app.dates.MessagePusher
import app.dates.PushMessageHandler
import app.di14.createFileCache
import app.edition.EditionViewModel
import app.enums.PlayerController
import app.koin.AppKoinModule
import app.layout2.LayoutPresenter
import app.model2.UiDomainActionHolder
import app.player.Color2
import app.player.Image
import app.player.Logo
import app.player.Media
import app.player.MediaId
import app.player.MediaRequest
import app.player.Paint2
import app.playback.ContentListType
import app.repository.OnBoardingLayoutRepository
import app.startup2.ActivityModule
import app.ui.model.LayoutUiModel
import app.usecase.LogInUseCase
import com.sun.net.httpserver.HttpServer
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.gateToThisMachine
import com.talviren.app.android_mobile.idleUntil
import com.talviren.player.downloader.internal.CoreDownloadService
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import domain.Downloader
import domain.MetadataStore
import dto.ContentMetadata
import fr.talviren.domain.models.Action
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ui.sheet.model.Overlay
import zenreto.zenretoJson
import kotlin.time.Duration.Companion.minutes

// Downloads (N13): episodes' downloads go to the download service, which fetches the files and lists
// them; a downloaded episode is played from what was stored with it, with no media API. Edit mode
// (N15): the Downloads page lists them, and the two selected in its edition page are deleted (a snackbar says so).
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class EpisodeDownloadTest {

    @Test
    fun downloadedEpisodesPlayOfflineAndAreDeletedInEditMode() {
        // 64 KiB of bytes cycling through 0 to 255, served for both episodes; the completed size
        // must equal it.
        val audio = ByteArray(64 * 1024) { it.toByte() }
        // A three-part token whose middle part is URL-safe Base64 JSON with an exp one hour from
        // now, in epoch seconds.
        val jwt = "h.${Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)}.s"
        // Port 0 lets the system pick a free port, read back into base.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            // The episodes' files, and the account gate of a signed-in user (downloads are theirs).
            val body = when (ex.requestURI.path) {
                "/e1.mp3", "/e2.mp3" -> audio.also { ex.responseHeaders.add("Content-Type", "audio/mpeg") }
                "/login" -> """{"uuid":"u1","token":"$jwt","refreshToken":"r1"}""".toByteArray().also { ex.responseHeaders.add("Content-Type", "application/json") }
                else -> ByteArray(0)
            }
            // Unknown paths, the image URLs among them, get a 404; a length of -1 tells HttpServer
            // there is no body.
            ex.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        // Main-thread scope for the page, edition and snackbar collectors, cancelled in finally.
        val scope = MainScope()
        val app = RuntimeEnvironment.getApplication()
        try {
            val koin = GlobalContext.get()
            // Waits until the app's startup has registered a PlayerController in Koin.
            idleUntil { koin.getOrNull<PlayerController>() != null }
            gateToThisMachine("$base/")
            // The /login handler answers this sign-in with uuid u1, the token above and a refresh
            // token.
            runBlocking { LogInUseCase(koin.get()).login("a@b.fr", "secret") }
            // A device on a validated internet connection (the downloads' network requirement).
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
            // The player's downloads, as the start opened them (StorageModule).
            val downloader = AppKoinModule.module.get<Downloader>()
            val manager = AppKoinModule.module.get<DownloadManager>()
            // Each request reaches the download service as the system delivers it (one running service).
            var service: ServiceController<CoreDownloadService>? = null
            // Drains every queued started-service intent: the first builds and creates the
            // service, later ones reuse the same controller with the new intent, and each runs
            // onStartCommand with flags 0 and start id 1.
            fun runService() {
                while (true) {
                    // nextStartedService takes one intent off the queue and gives null once it is
                    // empty, which ends the loop.
                    val intent: Intent = shadowOf(app).nextStartedService ?: return
                    // Every service started here must be the download service.
                    assertEquals(CoreDownloadService::class.java.name, intent.component!!.className)
                    service = (service?.withIntent(intent) ?: Robolectric.buildService(CoreDownloadService::class.java, intent).create()).startCommand(0, 1)
                }
            }

            // The start's media session service (bound, listed as started) is not the downloads'.
            shadowOf(app).clearStartedServices()
            // The images are fetched through coil, which answers on the main thread.
            for (id in listOf("e1", "e2")) {
                // async on Default while idleUntil keeps the main looper turning, so the image
                // fetch's main-thread answers can run.
                val enqueued = CoroutineScope(Dispatchers.Default).async { downloader.enqueue(id, "$base/$id.mp3", "$base/$id.jpg", "$base/logo.jpg") }
                idleUntil { enqueued.isCompleted }
                // What the download action stores beside it: the player's media and the app's card.
                AppKoinModule.module.get<MetadataStore>().save(media(id, "$base/$id.mp3"), zenretoJson.encodeToString(ContentMetadata.serializer(),
                    ContentMetadata(id, "i-$id", "Episode $id", "Show", Instant.parse("2024-01-01T00:00:00Z"), 30.minutes, "30 minutes", "l", listOf(0, 0, 0, 0), "brand")))
            }
            // One call delivers both enqueue intents; the downloads then run inside the service.
            runService()
            // Completion is read from the manager's download index, polled until both report
            // STATE_COMPLETED.
            idleUntil { listOf("e1", "e2").all { manager.downloadIndex.getDownload(it)?.state == Download.STATE_COMPLETED } }
            // Completed downloads still count among the active download ids.
            assertEquals(setOf("e1", "e2"), AppKoinModule.module.get<DownloadStateProvider>().getActiveDownloadIds().toSet())
            // The full 64 KiB body was written for e1.
            assertEquals(audio.size.toLong(), manager.downloadIndex.getDownload("e1")!!.bytesDownloaded)

            // The player prepares a downloaded episode from its stored metadata (no media API here).
            val prepared = runBlocking { AppKoinModule.module.get<ContentListType>().prepareMedia(MediaRequest.builder().build(MediaId.AodId("e1"))) }.getOrThrow()
            // Title and audio URL are the ones media() stored, not fetched from anywhere.
            assertEquals("Episode e1" to "$base/e1.mp3", prepared.title to prepared.audioUrl)

            // Past the start funnel, the Downloads page (as the library's "Voir tout" opens it).
            runBlocking { koin.get<OnBoardingLayoutRepository>().setOnboardingCompleted() }
            ActivityModule.loadActivityModule(Robolectric.buildActivity(Activity::class.java).setup().get())
            val tabs = koin.get<LayoutNavigator>() as TabNavigationPresenter
            tabs.sendContentNavigation(ContentNavEvent.NextOnStartFunnel(false, false))
            // Waits until getLayoutRequest stops throwing, that is, until a layout is set after
            // the funnel.
            idleUntil { runCatching { tabs.getLayoutRequest() }.isSuccess }
            // Replaces the tab's layout with the Downloads request built by the DSL, then waits
            // until the navigator reports it.
            tabs.setLayout(koin.get<DslFactory>().layoutRequest {}.createDownloads(2))
            idleUntil { tabs.getLayoutRequest() is fr.talviren.domain.models.LayoutRequest.Local.Downloads }
            // The presenter takes the test scope as a parameter; the empty collector keeps its
            // state flow subscribed.
            val page = koin.get<LayoutPresenter> { parametersOf(scope) }
            scope.launch { page.state.collect {} }
            idleUntil { page.state.value is LayoutUiModel.ContentLayout }
            // Checked on the state's text form, as the count label sits deep inside the UI models.
            assertTrue("2 épisodes" in page.state.value.toString())

            // "Modifier" opens the edition page; the user ticks both episodes and taps "Supprimer".
            find(page.state.value, UiDomainActionHolder::class.java).single { it.action is Action.Open.Edition }.onClick()
            // getDialog2 throws until the edition dialog is open.
            idleUntil { runCatching { tabs.getDialog2() }.isSuccess }
            val edition = koin.get<EditionViewModel> { parametersOf(scope) }
            scope.launch { edition.state.collect {} }
            idleUntil { edition.state.value is LayoutUiModel.ContentLayout }
            fun actions() = find(edition.state.value, UiDomainActionHolder::class.java)
            // Several holders can carry the same toggle action; distinctBy taps each episode once,
            // as a second tap would toggle it back off.
            actions().filter { it.action is Action.Edition.ToggleSelection }.distinctBy { it.action }.forEach { it.onClick() }
            // Waits until the delete action appears in the edition state after the toggles.
            idleUntil { actions().any { it.action is Action.Edition.ExecuteSelection } }
            // The snackbars the main view would show.
            val shown = mutableListOf<String>()
            // Collected before the delete tap so its message is captured; every pushed message is
            // cast to a snackbar.
            scope.launch { (koin.get<MessagePusher>() as PushMessageHandler).output.collect { shown += (it as Overlay.SnackbarOverlay).content.message } }
            actions().first { it.action is Action.Edition.ExecuteSelection }.onClick()
            // Each poll first delivers any removal intents to the service, then checks that both
            // downloads are gone from the index.
            idleUntil { runService(); listOf("e1", "e2").none { manager.downloadIndex.getDownload(it) != null } }
            assertEquals(emptyList<String>(), AppKoinModule.module.get<DownloadStateProvider>().getActiveDownloadIds())
            // The deletion succeeded, and its snackbar says so.
            idleUntil { shown.isNotEmpty() }
            assertEquals(listOf("Téléchargements supprimés"), shown)
        } finally {
            // Runs even when an assertion fails: it cancels the collectors and stops the server.
            scope.cancel()
            server.stop(0)
        }
    }

    // With no external storage the download cache goes under internal files, in a folder of its own:
    // the cache deletes what it does not recognise in its folder, so the app's other files stay.
    @Test
    fun cacheWithoutExternalStorageKeepsTheAppsFiles() {
        val app = RuntimeEnvironment.getApplication()
        // A preferences file placed under filesDir before the cache is built.
        val stored = File(app.filesDir, "datastore/a.preferences_pb").apply { parentFile!!.mkdirs(); writeText("prefs") }
        // Reports no external files directory, so createFileCache falls back to internal storage.
        val noExternal = object : ContextWrapper(app) { override fun getExternalFilesDir(type: String?): File? = null }
        // Building the cache is what may clear its folder; release closes it at once.
        createFileCache(noExternal).release()
        assertTrue("$stored was deleted by the cache", stored.exists())
    }

    /**
     * The player Media saved with each download: image and logo URLs are the audio URL plus .jpg
     * and .png, over a plain dark-theme paint.
     */
    private fun media(id: String, audioUrl: String): Media = Media.builder {
        setId(MediaId.AodId(id))
        setTitle("Episode $id")
        val paint = Paint2.Plain(Color2.Theme.Dark, Color2(0, 0, 0, 255))
        setImage("$audioUrl.jpg") { Image(it, "", Image.ImageShape.Square) }
        setLogo("$audioUrl.png") { Logo(it, paint) }
        setPaint(paint) { it }
        setAudioUrl(audioUrl) { it }
    }.build()

    // Every object of type T in a screen's state (its UI models hold the actions a tap runs).
    private fun <T> find(root: Any?, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        // Identity map, so cycles and shared objects are walked once, and models that are equal
        // but distinct are each kept.
        val seen = java.util.IdentityHashMap<Any, Unit>()
        fun walk(o: Any?) {
            // Leaf values stop the walk, as do revisits: seen.put returns the previous value,
            // non-null when the object was already there.
            if (o == null || o is CharSequence || o is Number || o is Boolean || o is Enum<*> || seen.put(o, Unit) != null) return
            // A match is still walked, so matches nested inside matches are found too.
            if (type.isInstance(o)) found += type.cast(o)
            when (o) {
                is Iterable<*> -> o.forEach(::walk)
                is Map<*, *> -> o.values.forEach(::walk)
                is Array<*> -> o.forEach(::walk)
                // Models are data classes; handlers and dispatchers are not walked.
                else -> if (o.javaClass.methods.any { it.name == "component1" }) {
                    // Reads every instance field up the superclass chain, private ones included; a
                    // field that refuses access or fails to read is skipped by runCatching.
                    generateSequence<Class<*>>(o.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                        .forEach { runCatching { it.isAccessible = true; walk(it.get(o)) } }
                }
            }
        }
        walk(root)
        return found
    }
}
