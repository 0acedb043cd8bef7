/*
 * Serves a 50,000-byte body from a JDK HttpServer on a free local port and asks the podcast
 * manager to download it as episode "ep1". The test collects every status its listener hears.
 * Between polls it idles the main looper so that posted updates are delivered, and it stops once
 * DOWNLOADED is seen or ten seconds pass. The stored record must then point at the episode id
 * under filesDir/download and hold exactly the served bytes. The server is stopped in finally, so
 * a failed assertion still releases the port.
 */
package fr.talviren.download.podcast

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.model.DownloadPodcast
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

// An episode downloaded through the podcast manager is fetched from a local HTTP server by the
// download manager, moved to the downloads folder, and stored DOWNLOADED; listeners hear it.
@RunWith(RobolectricTestRunner::class)
class DownloadPodcastManagerTest {

    @Test
    fun episodeIsDownloadedAndStored() {
        // Each byte is its index cut to a byte, so the content is not uniform and a shifted or
        // shortened copy fails the array comparison.
        val body = ByteArray(50_000) { it.toByte() }
        // Port 0 makes the system pick a free port; the URL reads it back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/episode.mp3") { exchange ->
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val context = RuntimeEnvironment.getApplication()
            val manager = DownloadPodcastManager.newInstance(context)
            val heard = mutableListOf<DownloadStatus>()
            manager.addListener(object : DownloadPodcastManager.DownloadsListener {
                // Records the status of every download in every update, so the loop only needs to
                // look for DOWNLOADED anywhere in the list.
                override fun onUpdated(downloads: List<DownloadPodcast>) { heard += downloads.map { it.status } }
                override fun onRemoved(ids: List<String>) = Unit
            })
            val url = "http://127.0.0.1:${server.address.port}/episode.mp3"
            manager.download(DownloadPodcast(id = "ep1", showId = "show1", manifestationUrl = url, diffusionTitle = "Episode"))

            val deadline = System.currentTimeMillis() + 10_000
            while (DownloadStatus.DOWNLOADED !in heard && System.currentTimeMillis() < deadline) {
                // Listener updates posted to the main looper only run when the test idles it.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val stored = manager.findById("ep1")!!
            assertEquals(DownloadStatus.DOWNLOADED, stored.status)
            // The final path is filesDir + "/download/" + the episode id, for example
            // ".../files/download/ep1".
            assertEquals(context.filesDir.absolutePath + "/download/ep1", stored.filePath)
            assertArrayEquals(body, File(stored.filePath!!).readBytes())
        } finally {
            server.stop(0)
        }
    }
}
