/*
 * Builds a real ExoPlayer and media library session under Robolectric, and wires in the app's
 * session callback. That callback takes its custom buttons from CustomCommandFlowProvider and
 * handles presses through CustomCommandHandler. Setting the player's actions updates the session's
 * custom layout. Pressing each button through onCustomCommand then seeks the player. Work posted
 * to Main runs only when the main looper is idled, so each step idles it before asserting.
 */
package app.ads.bridge

import android.os.Bundle
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import app.di14.PlaylistProvider
import app.di14.createMediaLibrarySessionCallback
import app.mediasession.CustomCommandFlowProvider
import app.mediasession.CustomCommandHandler
import app.mediasession.CustomCommandMapper
import app.player.PlayerAction
import app.player.PlayerActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration.Companion.seconds

// Media session controls (N9): the player's step actions become the session's custom buttons, and
// pressing them on the lock screen or notification seeks 15 s back / 30 s forward.
@RunWith(RobolectricTestRunner::class)
class MediaSessionStepCommandsTest {

    @Test
    fun stepButtonsFollowThePlayerAndSeek() {
        val context = RuntimeEnvironment.getApplication()
        // Dispatchers.Main here is Robolectric's main looper, which runs posted work only when
        // idled.
        val scope = CoroutineScope(Dispatchers.Main)
        val player = ExoPlayer.Builder(context).build()
        player.setMediaItem(MediaItem.fromUri("https://example.org/episode.mp3"))
        // Starting at 60 s, so a 15 s step back gives 45 s.
        player.seekTo(60_000)
        val buttons = CustomCommandFlowProvider(scope, CustomCommandMapper())
        // Every playlist request fails; this test never asks for one.
        val playlists = object : PlaylistProvider {
            override suspend fun getPlaylist(requestMetadata: MediaItem.RequestMetadata) =
                Result.failure<MediaSession.MediaItemsWithStartPosition>(UnsupportedOperationException())
        }
        val callback = createMediaLibrarySessionCallback(scope, buttons, CustomCommandHandler(player), playlists)
        val session = MediaLibrarySession.Builder(context, player, callback).build()
        // A test-only ControllerInfo stands for an outside controller connecting to the session.
        val controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo("com.example.car", 0, 0, 0, 0, false, Bundle.EMPTY)

        val connection = callback.onConnect(session, controller)
        shadowOf(Looper.getMainLooper()).idle()
        // The connection offers the default custom commands before any player actions are set.
        assertTrue(connection.availableSessionCommands.commands.containsAll(buttons.defaultCommands().map { it.sessionCommand }))

        // Play is not a custom button, so only the two step actions end up in the layout.
        buttons.setCurrentPlayerActions(
            PlayerActions(
                listOf(PlayerAction.ControlAction.StepBackward(15.seconds), PlayerAction.ControlAction.Play, PlayerAction.ControlAction.StepForward(30.seconds)),
                emptyList(), emptyMap<Any, Any>(),
            ),
        )
        shadowOf(Looper.getMainLooper()).idle()
        val layout = session.customLayout
        assertEquals(2, layout.size)

        // Buttons are pressed in layout order and the position is read after each. The seeks add
        // up: 60 − 15 = 45 s, then 45 + 30 = 75 s.
        val positions = layout.map { button ->
            callback.onCustomCommand(session, controller, button.sessionCommand!!, Bundle.EMPTY)
            player.currentPosition
        }
        assertEquals(listOf(45_000L, 75_000L), positions)
        scope.cancel()
        // The session is released before the player.
        session.release()
        player.release()
    }
}
