/*
 * Exercises CappingManager's per-placement counting and the interstitial cooldown singleton. Each
 * test instance resets the manager's static instance by reflection, so that getInstance builds a
 * fresh manager bound to the in-memory Store. Store is a single object shared by all tests. Its
 * entries still don't collide, because each test uses its own placement id ("shift", "period",
 * "changed"). Each isCapped call both decides and advances the placement's counters, so the order
 * of calls is the data being tested.
 */
package ads.core

import android.app.Application
import com.zalnelia.bluestack.error.AlreadyShownInterstitialError
import com.zalnelia.bluestack.error.InterstitialCoolDownError
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Capping decides which ad requests of a placement go out; the cooldown keeps interstitials apart.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CappingManagerTest {

    // The manager is a process-wide singleton that keeps its first store: each test starts a new
    // one on this store, whatever other test classes of the sandbox made before.
    private object Store : CappingStorage {
        /**
         * Keys: "last" plus the placement id holds the last capping, and the bare placement id
         * holds the current capping JSON.
         */
        val saved = HashMap<String, String>()
        override fun getLastCapping(placementId: String) = saved["last$placementId"]
        override fun setLastCapping(placementId: String, data: String) { saved["last$placementId"] = data }
        override fun getCapping(placementId: String) = saved[placementId]
        override fun setCapping(placementId: String, data: String) { saved[placementId] = data }
    }

    /**
     * Setting the private static field to null before getInstance forces a new manager on Store.
     * This initialiser runs again for every test, because JUnit creates a new instance for each
     * one.
     */
    private val manager = CappingManager::class.java.getDeclaredField("instance")
        .apply { isAccessible = true; set(null, null) }
        .let { CappingManager.getInstance(Store) }

    private fun params(capping: Int, shift: Int, period: Int, duration: Int) =
        AdRequestParams(capping, shift, period, duration, 0, "unit", HashMap<String, String>())

    @Test
    fun shiftSkipsFirstRequestThenCapsBetweenAds() {
        val params = params(capping = 2, shift = 1, period = 0, duration = 0)
        // Traced from the assertion: the shifted first request is capped, the second goes out, the
        // next two are capped by capping = 2, and the fifth goes out.
        val capped = (1..5).map { manager.isCapped("shift", params) }
        assertEquals(listOf(true, false, true, true, false), capped)
        // the counters and the trace are saved for the next start
        val saved = JSONObject(Store.getCapping("shift"))
        assertEquals("2", saved.getString("capping"))
        // One marker per request in the order made, where a capped request shows N and one that
        // went out shows Y.
        assertEquals("_N__Y__N__N__Y_", saved.getString("periodStatus"))
    }

    @Test
    fun periodCapsOnceItsRequestsAreUsed() {
        val params = params(capping = 0, shift = 0, period = 2, duration = 60)
        // With period = 2, the first two requests pass and the third is capped while the 60-unit
        // window lasts.
        val capped = (1..3).map { manager.isCapped("period", params) }
        assertEquals(listOf(false, false, true), capped)
    }

    @Test
    fun changedSettingsRestartTheCounters() {
        manager.isCapped("changed", params(capping = 3, shift = 0, period = 0, duration = 0))
        manager.isCapped("changed", params(capping = 3, shift = 0, period = 0, duration = 0))
        // new limits start over: the first request passes again
        assertEquals(false, manager.isCapped("changed", params(capping = 1, shift = 0, period = 0, duration = 0)))
        assertEquals(true, manager.isCapped("changed", params(capping = 1, shift = 0, period = 0, duration = 0)))
    }

    @Test
    fun interstitialBlockedWhileShownAndRightAfter() {
        val cooldown = InterstitialCooldown.getInstance()
        // While an interstitial is marked running, the check throws AlreadyShownInterstitialError.
        cooldown.setRunning(true)
        assertThrows(AlreadyShownInterstitialError::class.java) { cooldown.checkCanShow() }
        // After it disappears the cooldown starts, so the check throws InterstitialCoolDownError
        // and isBlocked reports true.
        cooldown.markDisappeared()
        assertThrows(InterstitialCoolDownError::class.java) { cooldown.checkCanShow() }
        assertEquals(true, cooldown.isBlocked)
    }
}
