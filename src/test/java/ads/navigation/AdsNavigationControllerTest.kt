/*
 * Counts clearLayout calls that AdsNavigationController makes on a LayoutNavigator while its state
 * is collected. An idle state clears once. A loaded and shown interstitial adds nothing, and
 * dismissing it clears again. The holder's listener is what moves the controller's state through
 * these steps.
 */
package ads.navigation

import app.config4.LayoutNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mng.interstitial.InterstitialStateHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

// The splash and interstitial screens run this controller: an idle ads state moves navigation on
// (clearLayout); a loaded interstitial holds it until the ad is dismissed.
class AdsNavigationControllerTest {

    @Test
    fun idleAdsStateClearsTheLayoutAgainAfterTheInterstitialCloses() {
        var cleared = 0
        // A dynamic proxy implements LayoutNavigator, counts clearLayout and returns null from
        // every method.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LayoutNavigator::class.java)) { _, method, _ ->
            if (method.name == "clearLayout") cleared++
            null
        } as LayoutNavigator
        val holder = InterstitialStateHolder()
        // Unconfined runs the collection inline, so each listener call's effect is visible right
        // after it returns.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val controller = AdsNavigationController(holder, scope, navigator)

        // The controller reacts only while its state is collected; the initial idle state clears
        // once.
        scope.launch { controller.state.collect {} }
        assertEquals(1, cleared)

        val listener = holder.createListener()
        // Load then show: navigation is held, so the count stays at 1.
        listener.interstitialDidLoad()
        listener.interstitialDidShown()
        assertEquals(1, cleared)
        listener.interstitialDisappear()
        assertEquals(2, cleared)
        scope.cancel()
    }
}
