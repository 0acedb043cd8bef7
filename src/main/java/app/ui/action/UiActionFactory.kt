package app.ui.action

import app.player.Analytics
import app.player.BottomSheet
import app.player.PlaybackSpeed
import app.player.PlayerAction
import app.player.PlayerAction2
import app.player.SleepTimer
import app.player.ui.PlayerContentUiType
import app.player.sheet.BottomSheetEvent
import app.player.sheet.BottomSheetHandler
import app.player.ui2.PlayerViewEvent as PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.ActionHandler
import app.progress.UiAction
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

/**
 * The player's ActionFactory. The interface's names are the decompiler's and do not tell what each
 * action does; the comment on each override says where it differs.
 */
class UiActionFactory : ActionFactory, KoinComponent {

    /**
     * Dependencies are fetched from Koin lazily on first use, so building the factory does not
     * need them registered yet. Each is then resolved once per factory instance.
     */
    private val playerEventHandlerLazy: Lazy<PlayerEventHandler> =
        lazy { getKoin().get<PlayerEventHandler>() }
    private val playerEventHandler: PlayerEventHandler
        get() = playerEventHandlerLazy.value

    private val bottomSheetHandlerLazy: Lazy<BottomSheetHandler> =
        lazy { getKoin().get<BottomSheetHandler>() }
    private val bottomSheetHandler: BottomSheetHandler
        get() = bottomSheetHandlerLazy.value

    /**
     * Despite the name, this holds a QueueActionHandler; navigateTo passes it to
     * QueueUiAction.
     */
    private val sleepTimerLazy: Lazy<QueueActionHandler> =
        lazy { getKoin().get<QueueActionHandler>() }
    private val sleepTimer: QueueActionHandler
        get() = sleepTimerLazy.value

    private val coroutineScopeLazy: Lazy<CoroutineScope> =
        lazy { getKoin().get<CoroutineScope>() }
    private val coroutineScope: CoroutineScope
        get() = coroutineScopeLazy.value

    private val playlistActionHandlerLazy: Lazy<PlaylistActionHandler> =
        lazy { getKoin().get<PlaylistActionHandler>() }
    private val playlistActionHandler: PlaylistActionHandler
        get() = playlistActionHandlerLazy.value

    override fun onAction(action: PlayerAction): UiAction {
        val event = PlayerEvent.UserEvent.PlaybackEvent(action)
        return PlayerUiAction(playerEventHandler, event)
    }

    /** Despite the name, this shares the content. */
    override fun onSortChange(action: PlayerAction2.ShareAction): UiAction {
        return ShareUiAction(action.id, playerEventHandler)
    }

    /** Despite the name, this opens the stand-by (sleep timer) sheet. */
    override fun onBack(): UiAction =
        BottomSheetUiAction(
            bottomSheetHandler,
            BottomSheetEvent.OpenEvent.StandBy
        )

    /**
     * Returns the shared NoOpUiAction singleton rather than a new object.
     */
    override fun onIdle(): UiAction = NoOpUiAction.INSTANCE

    override fun onClose(): UiAction =
        BottomSheetUiAction(
            bottomSheetHandler,
            BottomSheetEvent.ActionEvent.Dismiss
        )

    /**
     * Despite the name, this opens the speed sheet.
     */
    override fun onRefresh(): UiAction =
        BottomSheetUiAction(
            bottomSheetHandler,
            BottomSheetEvent.OpenEvent.Speed
        )

    /** Despite the name, this opens the three-dots sheet. */
    override fun onFilter(bottomSheet: BottomSheet): UiAction = BottomSheetUiAction(
        bottomSheetHandler,
        BottomSheetEvent.OpenEvent.ThreeDots(bottomSheet)
    )

    /**
     * Speed and stand-by choices close the sheet after selecting, unlike the open actions above.
     */
    override fun onEvent(playbackSpeed: PlaybackSpeed): UiAction =
        BottomSheetCloseUiAction(
            bottomSheetHandler,
            BottomSheetEvent.ActionEvent.SelectSpeed(playbackSpeed)
        )

    override fun onSubmit(standByType: SleepTimer): UiAction = BottomSheetCloseUiAction(
        bottomSheetHandler,
        BottomSheetEvent.ActionEvent.SelectStandBy(standByType)
    )

    /**
     * Each call builds a fresh handler; the Koin-resolved dependency it wraps is shared. This one
     * is the seek bar's: it seeks to the position it is given.
     */
    override fun observeEvents(): ActionHandler<*> = SeekUiAction(playerEventHandler)

    override fun observeLoading(): ActionHandler<*> = MoveQueueMediaHandler(playlistActionHandler)

    override fun observeFilters(): ActionHandler<*> =
        AddPlaylistMediaToQueueHandler(playlistActionHandler)

    /**
     * Despite the name, this returns a MovePlaylistMediaHandler on the playlist handler (a playlist
     * item moved).
     */
    override fun observeSelection(): ActionHandler<*> = MovePlaylistMediaHandler(playlistActionHandler)

    /**
     * Despite the name, this builds a DownloadUiAction.
     */
    override fun onDismiss(mediaId: String): UiAction {
        return DownloadUiAction(mediaId, playerEventHandler, coroutineScope)
    }

    /**
     * Despite the name, this builds a QueueUiAction backed by the QueueActionHandler.
     */
    override fun navigateTo(mediaId: String, params: Map<*, *>?): UiAction {
        return QueueUiAction(mediaId, params, sleepTimer, coroutineScope)
    }

    /**
     * Despite the name, this builds a BookmarkUiAction.
     */
    override fun navigateWithArgs(mediaId: String, params: Map<*, *>?, analytics: Analytics?): UiAction {
        return BookmarkUiAction(mediaId, params, analytics, playerEventHandler)
    }

    /**
     * Despite the name, this builds a FavoriteUiAction, with the same arguments as a bookmark.
     */
    override fun launchWithArgs(mediaId: String, params: Map<*, *>?, analytics: Analytics?): UiAction {
        return FavoriteUiAction(mediaId, params, analytics, playerEventHandler)
    }

    override fun onRequest(targetType: PlayerContentUiType): UiAction {
        return PlayerUiAction(
            playerEventHandler,
            PlayerEvent.UserEvent.UiTypeChange(targetType)
        )
    }

    override fun onOpen(destinationId: String): UiAction {
        // Needs both handlers so navigation can act on the player and the bottom sheet.
        return NavigationUiAction(destinationId, playerEventHandler, bottomSheetHandler)
    }
}
