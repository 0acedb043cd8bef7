/*
 * Serves the media library session. It widens the commands granted to each connecting controller
 * and keeps the session's custom layout in step with a command flow. It also forwards custom
 * actions to a handler and turns a set-media-items request into a playlist. Browsing and item
 * lookup go to the car library when one is registered, and fall back to the framework defaults
 * otherwise. Asynchronous work runs in the given coroutine scope.
 */
package app.ads.bridge

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import androidx.media3.session.SessionResult
import app.car.browse.CarLibraryCallback
import app.di14.PlaylistProvider
import app.koin.AppKoinModule
import app.mediasession.CustomCommandFlowProvider
import app.mediasession.CustomCommandHandler
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.launch

internal class MediaLibrarySessionCallback(
    private val mediaLibraryScope: CoroutineScope,
    private val mediaCustomCommandRepository: CustomCommandFlowProvider,
    private val mediaCustomCommandHandler: CustomCommandHandler,
    private val playlistProvider: PlaylistProvider,
) : MediaLibraryService.MediaLibrarySession.Callback {
    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // Only the action string reaches the handler. The arguments and the calling controller are
        // not passed on, and the reply comes from the default implementation.
        mediaCustomCommandHandler.handleCustomCommand(customCommand.customAction)
        return super.onCustomCommand(session, controller, customCommand, args)
    }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): MediaSession.ConnectionResult {
        // Starts from the default grant and adds the custom session commands and the timeline
        // command on top.
        val connectionResult = super.onConnect(session, controller)
        val sessionCommands = connectionResult.availableSessionCommands
            .buildUpon()
            .apply { addAvailableCustomCommands(this) }
        // Each connection launches its own collector in the library scope, which sets the custom
        // layout whenever the command flow emits.
        launchCustomLayout(session)

        return MediaSession.ConnectionResult.accept(
            sessionCommands.build(),
            addPlaybackCommands(connectionResult.availablePlayerCommands),
        )
    }

    override fun onSetMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // startIndex and startPositionMs are not used. The result's index and position come from
        // the car library, the playlist provider, or the empty fallback.
        return mediaLibraryScope.future {
            // Index 0 at position 0. This is returned when the request has no items or the
            // playlist lookup fails. A failed car library lookup falls through to the playlist
            // provider, not to this fallback.
            val emptyPlaylist = MediaSession.MediaItemsWithStartPosition(emptyList(), 0, 0L)
            // Only the first item's request metadata drives the lookup. An item Android Auto
            // listed is played from the car library's browse tree.
            mediaItems.firstOrNull()
                ?.let { firstItem ->
                    carLibraryCallback?.loadItem(firstItem.mediaId)?.getOrNull()
                        ?: resolvePlaylistMetadata(
                            firstItem,
                            emptyPlaylist,
                        )
                }
                ?: emptyPlaylist
        }
    }

    /**
     * Android Auto's browse tree, from the car library once it is set up (car.setup.configure);
     * without it the session offers no library.
     */
    private val carLibraryCallback: CarLibraryCallback?
        get() = AppKoinModule.module.getOrNull()

    /**
     * The car library is fetched through its getter on every call, so one registered later is
     * picked up without rebuilding this callback.
     */
    override fun onGetLibraryRoot(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> =
        carLibraryCallback?.onGetLibraryRoot(session, browser, params)
            ?: super.onGetLibraryRoot(session, browser, params)

    /**
     * Paging arguments are forwarded unchanged to whichever side answers.
     */
    override fun onGetChildren(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> =
        carLibraryCallback?.onGetChildren(session, browser, parentId, page, pageSize, params)
            ?: super.onGetChildren(session, browser, parentId, page, pageSize, params)

    private fun addAvailableCustomCommands(builder: SessionCommands.Builder) {
        // Commands whose sessionCommand is null are dropped, so only those that have one are
        // offered to controllers.
        val sessionCommands = mediaCustomCommandRepository.defaultCommands()
            .mapNotNull { it.sessionCommand }
        builder.addSessionCommands(sessionCommands)
    }

    private fun addPlaybackCommands(playerCommands: Player.Commands): Player.Commands {
        // Adds COMMAND_GET_TIMELINE to whatever player commands the default connection granted.
        return playerCommands
            .buildUpon()
            .add(Player.COMMAND_GET_TIMELINE)
            .build()
    }

    private fun launchCustomLayout(session: MediaSession) = mediaLibraryScope.launch {
        mediaCustomCommandRepository.getCommandFlow().collectLatest { commands ->
            session.setCustomLayout(commands)
        }
    }

    private suspend fun resolvePlaylistMetadata(
        mediaItem: MediaItem,
        fallback: MediaSession.MediaItemsWithStartPosition,
    ): MediaSession.MediaItemsWithStartPosition {
        // A failed lookup returns the fallback instead of propagating the error.
        return playlistProvider.getPlaylist(mediaItem.requestMetadata)
            .getOrDefault(fallback)
    }
}
