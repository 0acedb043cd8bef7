/*
 * Serves a fixed remote configuration from a local HTTP server and runs the checker for several
 * running version codes. check turns the checker's callbacks into one string per outcome. The
 * configuration sets minimum version 50 and latest version 52, so 52 finds nothing new and 48 gets
 * a mandatory update. After the server stops, 49 still gets the saved mandatory result. 50 meets
 * the minimum, so nothing saved applies to it, and the failed fetch comes back as "error".
 */
package fr.talviren.versionchecker

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import fr.talviren.versionchecker.model.ApplicationInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

// A minimum version above the running one blocks the app, and keeps blocking offline until updated.
@RunWith(RobolectricTestRunner::class)
class RemoteConfigCheckerTest {

    private val json = """{"id":"com.example","name":"Radio","platform":"android","adsEnabled":true,
        "minimumVersion":{"versionCode":"50","versionName":"5.0","minimumOsVersion":"21"},
        "latestVersion":{"versionCode":"52","versionName":"5.2","minimumOsVersion":"21",
        "changeLog":{"english":"Fixes","french":"Corrections","showScreen":true}}}"""

    /**
     * Starts a check for the given version code and waits up to about five seconds (100 passes of
     * 50 ms) for a callback. It returns the callback's string, or "timeout" if no callback comes.
     */
    private fun check(checker: RemoteConfigChecker, versionCode: Int): String {
        var result: String? = null
        // The ads callbacks are ignored; only the version outcome is recorded.
        checker.checkRemoteConfiguration(object : RemoteConfigChecker.RemoteConfigCheckCallback {
            override fun onNewVersionFound(info: ApplicationInfo, mandatory: Boolean, updatable: Boolean) {
                result = "new mandatory=$mandatory updatable=$updatable ${info.latestVersion.versionName}"
            }
            override fun onNoNewVersionFound() { result = "none" }
            override fun onRemoteConfigCheckError(exception: Exception) { result = "error" }
            override fun onAdsEnabled() {}
            override fun onAdsDisabled() {}
        }, versionCode)
        // Callbacks may be posted to the main looper, so each pass idles it before result is read
        // again.
        repeat(100) {
            if (result != null) return result!!
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return "timeout"
    }

    @Test
    fun blocksOnMandatoryUpdateEvenOffline() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/config.json") { ex ->
            val body = json.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/config.json"
        val checker = RemoteConfigChecker.Builder(RuntimeEnvironment.getApplication(), url).build()

        assertEquals("none", check(checker, 52))
        // 48 is below minimumVersion 50, so the update is mandatory, and the reported name comes
        // from latestVersion.
        assertEquals("new mandatory=true updatable=true 5.2", check(checker, 48))
        server.stop(0)
        // The saved mandatory update is replayed without the network; an updated app is let through.
        assertEquals("new mandatory=true updatable=true 5.2", check(checker, 49))
        assertEquals("error", check(checker, 50))
    }
}
