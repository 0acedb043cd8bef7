/*
 * Runs a media library service that exposes one MediaLibrarySession, built on first use from a
 * Player and a session callback taken from its isolated Koin. Connecting controllers, task removal
 * and destruction all reach that same instance through the lazy getter. Removing the task stops
 * playback only if the player is set to play, then stops the service; destruction releases the
 * player before the session.
 */
package com.talviren.local.mediaplayer.internal

import android.app.PendingIntent
import android.content.Intent
import androidx.media3.common.Player
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import app.di14.PlaybackSession
import app.koin.IsolatedKoinComponent

class CoreMediaService : MediaLibraryService(), IsolatedKoinComponent {

    private val sessionLazy = lazy { buildSession() }
    private val session get() = sessionLazy.value

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        return session
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent, and
     * Class.forName throws if the class name cannot be loaded.
     */
    private fun createPendingIntent(useCase: PlaybackSession): PendingIntent = PendingIntent.getActivity(
        this,
        0,
        Intent(this, Class.forName(useCase.className)),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    private fun buildSession(): MediaLibrarySession {
        val controller = getKoin().get<Player>()
        val mediaPlayer = getKoin().get<MediaLibrarySession.Callback>()
        // An absent PlaybackSession binding leaves the session without a session activity instead
        // of failing.
        val clearUserContentListUseCase = getKoin().getOrNull<PlaybackSession>()

        val session = MediaLibrarySession.Builder(
            this,
            controller,
            mediaPlayer
        ).setId(packageName)

        clearUserContentListUseCase?.let {
            session.setSessionActivity(createPendingIntent(it))
        }

        return session.build()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // The player is stopped only when it is set to play, but the service stops itself either way.
        session.player.takeIf { it.playWhenReady }?.stop()
        stopSelf()
    }

    override fun onDestroy() {
        releaseSession()
        super.onDestroy()
    }

    private fun releaseSession() {
        session.run {
            player.release()
            release()
        }
    }

}
