package app.media

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import app.enums.PlayerController
import app.koin.AppKoinModule
import com.google.firebase.provider.FirebaseInitProvider
import com.sun.net.httpserver.HttpServer
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.player.downloader.internal.CoreDownloadService
import domain.Downloader
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import com.talviren.app.android_mobile.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// Downloads (N13): an episode's download goes to the download service, which fetches the file and
// lists it among the downloads; deleting it takes it off the list.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class EpisodeDownloadTest {

    // The player modules' singles (its cache, its downloads) outlive the start: drop them for the next test.
    @After
    fun tearDown() { stopKoin(); org.koin.dsl.koinApplication { modules(app.di5.coreModule) }.close() }

    @Test
    fun downloadedEpisodeIsListedUntilDeleted() {
        val audio = ByteArray(64 * 1024) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = if (ex.requestURI.path == "/e1.mp3") audio else ByteArray(0)
            ex.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        // What a device does from the manifest before the start (as in SearchViewModelTest).
        val app = RuntimeEnvironment.getApplication()
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }
        }
        app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit().putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        try {
            idleUntil { GlobalContext.get().getOrNull<PlayerController>() != null }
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
            fun runService() {
                val intent: Intent = shadowOf(app).nextStartedService
                assertEquals(CoreDownloadService::class.java.name, intent.component!!.className)
                service = (service?.withIntent(intent) ?: Robolectric.buildService(CoreDownloadService::class.java, intent).create()).startCommand(0, 1)
            }

            // The start's media session service (bound, listed as started) is not the downloads'.
            shadowOf(app).clearStartedServices()
            // The images are fetched through coil, which answers on the main thread.
            val enqueued = CoroutineScope(Dispatchers.Default).async { downloader.enqueue("e1", "$base/e1.mp3", "$base/e1.jpg", "$base/logo.jpg") }
            idleUntil { enqueued.isCompleted }
            runService()
            idleUntil { manager.downloadIndex.getDownload("e1")?.state == Download.STATE_COMPLETED }
            assertEquals(listOf("e1"), AppKoinModule.module.get<DownloadStateProvider>().getActiveDownloadIds())
            assertEquals(audio.size.toLong(), manager.downloadIndex.getDownload("e1")!!.bytesDownloaded)

            downloader.enqueue("e1", null, null)
            runService()
            idleUntil { manager.downloadIndex.getDownload("e1") == null }
            assertEquals(emptyList<String>(), AppKoinModule.module.get<DownloadStateProvider>().getActiveDownloadIds())
        } finally {
            server.stop(0)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }
}
