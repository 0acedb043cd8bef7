/*
 * Feeds the ad SDK callbacks from the holder's listeners into its state flow and checks the states
 * that navigation waits on. The first test waits on Default, with a five-second timeout, for the
 * first state that TypeFilterFlow lets through. It then checks that showing the ad keeps Ready and
 * that the disappear callback returns the state to Idle. The second test shows that listeners
 * share the holder's state: a failure reported through a new listener clears a load reported
 * through another.
 */
package mng.interstitial

import app.ads.InterstitialState
import app.config4.TypeFilterFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

// The ad SDK's interstitial callbacks drive the state that navigation waits on: only a loaded ad
// reaches the navigation filter, and a failed or dismissed one takes the state back to Idle.
class InterstitialStateHolderTest {

    @Test
    fun loadedInterstitialReachesNavigationThenDismissalReturnsToIdle() = runBlocking {
        val holder = InterstitialStateHolder()
        val listener = holder.createListener()
        // The wait runs on another thread and is bounded by the timeout, so a state that never
        // reaches Ready fails the test instead of hanging it.
        val ready = async(Dispatchers.Default) { withTimeout(5_000) { TypeFilterFlow(holder.state).first() } }
        // Gives the async wait a chance to subscribe before the load callback changes the state.
        yield()

        listener.interstitialDidLoad()

        assertEquals(InterstitialState.Ready, ready.await())
        listener.interstitialDidShown()
        assertEquals(InterstitialState.Ready, holder.state.value)
        listener.interstitialDisappear()
        assertEquals(InterstitialState.Idle, holder.state.value)
    }

    @Test
    fun failedLoadLeavesIdle() {
        val holder = InterstitialStateHolder()
        holder.createListener().interstitialDidLoad()

        // A second listener from the same holder still resets the state the first one set, because
        // both write to one holder.
        holder.createListener().interstitialDidFail(Exception("no ad"))

        assertEquals(InterstitialState.Idle, holder.state.value)
    }
}
