/*
 * Builds a real DeeplinkHandler over a resolver whose DslFactory gets only an idle player
 * repository and the system clock. Every other dependency is a proxy that throws the name of the
 * method called, so a link that touches an unexpected repository fails loudly.
 * toDeeplinkNavigation takes a path and a query string and returns a navigation event plus an
 * optional play action. A station link restores the Home tab and plays the named live station; an
 * unknown path restores Home without playing.
 */
package navigation2

import app.builder.DslFactory
import app.builder.MediaPlayerState
import app.navigation.debug.DeeplinkResolver
import app.repository.PlayerStateRepository
import app.usecase.NavigationTabProvider
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import fr.talviren.domain.models.Action
import ids.LiveId
import java.lang.reflect.Proxy
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DeeplinkHandlerTest {
    /**
     * Reports Idle as the current player state for every call.
     */
    private val idlePlayer = object : PlayerStateRepository {
        override fun getCurrentState(): MediaPlayerState = MediaPlayerState.Idle
    }

    private val handler = DeeplinkHandler(
        DeeplinkResolver(
            DslFactory(
                unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
                unused(), unused(), idlePlayer, unused(), unused(), unused(), unused(), unused(),
                unused(), unused(), unused(), unused(), Clock.System,
            ),
        ),
        NavigationTabProvider(unused()),
    )

    @Test
    fun stationLinkOpensHomeAndPlaysTheStation() {
        // The query "stationId=fip" becomes LiveId("fip") in a live play action.
        val event = handler.toDeeplinkNavigation("/player", "stationId=fip")

        assertEquals(ContentNavEvent.Restore(AppState.Tabbed.Home), event.navEvent)
        val play = event.playAction as Action.Play.Live
        assertEquals(LiveId("fip"), play.stationId)
        assertEquals(Action.Play.PlaybackAction.Play, play.playbackAction)
    }

    @Test
    fun unknownLinkOpensHomeWithoutPlaying() {
        // An empty query with an unmatched path still yields a navigation event, only without a
        // play action.
        val event = handler.toDeeplinkNavigation("/nowhere", "")

        assertEquals(ContentNavEvent.Restore(AppState.Tabbed.Home), event.navEvent)
        assertNull(event.playAction)
    }

    // Repositories a station link never reads: any call fails the test.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T
}
