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
import app.player.ui2.PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.ActionHandler
import app.progress.UiAction
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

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
     * Despite the name, this holds a QueueActionHandler; createDownloadAction passes it to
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

    override fun createPlayerAction(action: PlayerAction): UiAction {
        val event = PlayerEvent.UserEvent.PlaybackEvent(action)
        return PlayerUiAction(playerEventHandler, event)
    }

    override fun createActionFromModel(action: PlayerAction2.ShareAction): UiAction {
        return ShareUiAction(action.shareId, playerEventHandler)
    }

    override fun createBottomSheetShowAction(): UiAction =
        BottomSheetUiAction(
            bottomSheetHandler,
            BottomSheetEvent.OpenEvent.OpenStandByEvent
        )

    /**
     * Returns the shared NoOpUiAction singleton rather than a new object.
     */
    override fun createNoOpAction(): UiAction = NoOpUiAction.INSTANCE

    override fun createCloseBottomSheetAction(): UiAction =
        BottomSheetUiAction(
            bottomSheetHandler,
            BottomSheetEvent.ActionEvent.DismissEvent
        )

    /**
     * Despite the name, this opens the speed sheet instead of dismissing one.
     */
    override fun createBottomSheetDismissAction(): UiAction =
        BottomSheetUiAction(
            bottomSheetHandler,
            BottomSheetEvent.OpenEvent.OpenSpeedEvent
        )

    override fun createBottomSheetAction(bottomSheet: BottomSheet): UiAction = BottomSheetUiAction(
        bottomSheetHandler,
        BottomSheetEvent.OpenEvent.OpenThreeDotsEvent(bottomSheet)
    )

    /**
     * Speed and stand-by choices close the sheet after selecting, unlike the open actions above.
     */
    override fun createPlaybackSpeedAction(playbackSpeed: PlaybackSpeed): UiAction =
        BottomSheetCloseUiAction(
            bottomSheetHandler,
            BottomSheetEvent.ActionEvent.SelectSpeedActionEvent(playbackSpeed)
        )

    override fun createStandByAction(standByType: SleepTimer): UiAction = BottomSheetCloseUiAction(
        bottomSheetHandler,
        BottomSheetEvent.ActionEvent.SelectStandByActionEvent(standByType)
    )

    /**
     * Each call builds a fresh handler; the Koin-resolved dependency it wraps is shared.
     */
    override fun createQueueActions(): ActionHandler<*> = PlayerEventInputHandler(playerEventHandler)

    override fun createPlaylistActions(): ActionHandler<*> = MoveQueueMediaHandler(playlistActionHandler)

    override fun createAddToQueueActions(): ActionHandler<*> =
        AddPlaylistMediaToQueueHandler(playlistActionHandler)

    /**
     * Despite the name, this returns a MovePlaylistMediaHandler on the playlist handler.
     */
    override fun createSleepTimerActions(): ActionHandler<*> = MovePlaylistMediaHandler(playlistActionHandler)

    /**
     * Despite the name, this builds a DownloadUiAction.
     */
    override fun createMediaAction(mediaId: String): UiAction {
        return DownloadUiAction(mediaId, playerEventHandler, coroutineScope)
    }

    /**
     * Despite the name, this builds a QueueUiAction backed by the QueueActionHandler.
     */
    override fun createDownloadAction(mediaId: String, params: Map<String, Any?>?): UiAction {
        return QueueUiAction(mediaId, params, sleepTimer, coroutineScope)
    }

    override fun createBookmarkAction(mediaId: String, params: Map<String, Any?>?, analytics: Analytics?): UiAction {
        return BookmarkUiAction(mediaId, params, analytics, playerEventHandler)
    }

    /**
     * Removal is routed through FavoriteUiAction with the same arguments as a bookmark.
     */
    override fun createRemoveBookmarkAction(mediaId: String, params: Map<String, Any?>?, analytics: Analytics?): UiAction {
        return FavoriteUiAction(mediaId, params, analytics, playerEventHandler)
    }

    override fun createTargetTypeAction(targetType: PlayerContentUiType): UiAction {
        return PlayerUiAction(
            playerEventHandler,
            PlayerEvent.UserEvent.UiTypeChange(targetType)
        )
    }

    override fun createDestinationAction(destinationId: String): UiAction {
        // Needs both handlers so navigation can act on the player and the bottom sheet.
        return NavigationUiAction(destinationId, playerEventHandler, bottomSheetHandler)
    }
}
