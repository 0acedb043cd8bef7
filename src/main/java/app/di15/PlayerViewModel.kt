/*
 * Drives the player UI by merging UI events with state updates from the PlayerController into one
 * stream. PlayerViewReducer folds that stream into a PlayerViewState, and PlayerUiMapper maps it
 * to a PlaybackState exposed as viewState. Each mapped state also yields a MiniPlayerState
 * visibility, exposed as state. Media actions bypass the reducer and go to
 * PlayerInteractionHandler, while playback events trigger controller dispatch and tracking before
 * reduction. The expand, reduce and dismiss methods read viewState.value synchronously to choose
 * an event and may also drive the bottom sheet handler resolved from Koin.
 */
package app.di15

import app.enums.PlayerController
import app.koin.AppKoinModule
import app.modules.Monitor
import app.modules.PlayerMode
import app.player.PlayerState
import app.player.UserAction
import app.player.sheet.BottomSheetEvent
import app.player.sheet.BottomSheetHandler
import app.playback.PlayerInteractionHandler
import app.player.ui.PlayerContentUiType
import app.player.ui.PlayerUiMapper
import app.player.ui.PlayerVisibilityMapper
import app.player.ui2.PlayerViewEvent
import app.player.ui2.PlayerEventHandler
import app.player.ui2.PlayerViewReducer
import app.player.ui2.PlayerViewState
import app.progress.MiniPlayerState
import app.progress.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn

internal class PlayerViewModel(
    private val scope: PlayerViewScope,
    private val player: PlayerController,
    private val stateMachine: PlayerViewReducer,
    private val tracker: Monitor,
    private val playerInteractionUseCase: PlayerInteractionHandler,
    private val playerViewStateTypeMapper: PlayerVisibilityMapper,
    mapper: PlayerUiMapper
) : PlayerEventHandler {

    /**
     * No replay and no buffer: a visibility emitted while nothing collects is dropped, and
     * otherwise emit waits until the collector behind state takes it.
     */
    private val interactionFlow: MutableSharedFlow<MiniPlayerState> = MutableSharedFlow()
    /**
     * Starts as NOT_VISIBLE, then holds the latest visibility pushed from viewState; equal
     * consecutive values are not re-emitted by the StateFlow.
     */
    private val state: StateFlow<MiniPlayerState> = interactionFlow
        .stateIn(
            scope.scope,
            SharingStarted.Eagerly,
            MiniPlayerState.NOT_VISIBLE
        )

    /**
     * Properties initialise in declaration order, and the eager viewState pipeline below
     * references interactionFlow, eventFlow and playbackStatus when built, so those must stay
     * declared above it.
     */
    private val eventFlow: MutableSharedFlow<PlayerViewEvent> = MutableSharedFlow()

    /**
     * Serves both as the pipeline's second source and, through its current value, as context for
     * tracking.
     */
    private val playbackStatus = player.getPlayerState()
    /**
     * For each event, side effects run first, then the reducer folds it into the previous
     * PlayerViewState, and scan also emits its default state first. The mapper turns each result
     * into a PlaybackState, and its visibility is pushed to interactionFlow. IdleState is the
     * value only until the first mapping arrives.
     */
    private val viewState = MappedStateFlow(
        merge(eventFlow, createStateFlowSource())
            .onEach { triggerSideEffects(it) }
            .scan(PlayerViewState()) { s, i -> stateMachine.recomputeState(s, i) },
        mapper
    ).onEach {
        interactionFlow.emit(playerViewStateTypeMapper.getVisibility(it))
    }.stateIn(scope.scope, SharingStarted.Eagerly, PlaybackState.IdleState)

    /**
     * Each event is handled in a new coroutine in the player scope, so this returns before the
     * event is processed.
     */
    override fun onEvent(event: PlayerViewEvent) {
        scope.launchBlock {
            // MediaActionEvent subtypes become a UserAction for the interaction handler and never
            // reach the reducer or triggerSideEffects.
            when (event) {
                is PlayerViewEvent.UserEvent.MediaActionEvent ->
                    playerInteractionUseCase.sendInteraction(event.toPlayerEvent())

                else -> eventFlow.emit(event)
            }
        }
    }

    /**
     * Acts only from ReducedState; in every other state the request is ignored.
     */
    fun onExtendRequested() {
        when (viewState.value) {
            is PlaybackState.VisibleState.ExpandedState.ReducedState -> {
                onEvent(
                    PlayerViewEvent.UserEvent.UiTypeChange(
                        PlayerContentUiType.Extended
                    )
                )
            }

            else -> Unit
        }
    }

    fun getState(): StateFlow<MiniPlayerState> = state

    fun getViewState(): StateFlow<PlaybackState> = viewState

    fun onToggleExpansion(): Boolean {
        // Returns true only when a change was sent, either Extended to Reduced or Playlist back to
        // Extended; the when lists every state without else, so a new PlaybackState must be
        // handled here.
        return when (viewState.value) {
            is PlaybackState.VisibleState.ExpandedState.ExtendedState -> {
                onEvent(
                    PlayerViewEvent.UserEvent.UiTypeChange(
                        PlayerContentUiType.Reduced
                    )
                )
                true
            }

            is PlaybackState.VisibleState.PlaylistState -> {
                onEvent(
                    PlayerViewEvent.UserEvent.UiTypeChange(
                        PlayerContentUiType.Extended
                    )
                )
                true
            }

            is PlaybackState.VisibleState.ExpandedState.ReducedState,
            is PlaybackState.IdleState, -> false
        }
    }

    fun onDismissPressed() {
        // In any expanded or playlist state, asks the bottom sheet to open StandBy; if no handler
        // resolves, nothing happens.
        when (viewState.value) {
            is PlaybackState.VisibleState.ExpandedState,
            is PlaybackState.VisibleState.PlaylistState -> {
                resolvePlayerDialog()?.onEvent(
                    BottomSheetEvent.OpenEvent.StandBy
                )
            }

            else -> Unit
        }
    }

    fun onReduceRequested() {
        when (viewState.value) {
            is PlaybackState.VisibleState.ExpandedState.ExtendedState,
            is PlaybackState.VisibleState.PlaylistState -> {
                onEvent(
                    PlayerViewEvent.UserEvent.UiTypeChange(
                        PlayerContentUiType.Reduced
                    )
                )
                // notifyDismiss rechecks viewState.value, which onEvent updates asynchronously,
                // and sends Dismiss only while that value is still expanded or playlist.
                notifyDismiss()
            }

            else -> Unit
        }
    }

    private fun notifyDismiss() {
        when (viewState.value) {
            is PlaybackState.VisibleState.ExpandedState,
            is PlaybackState.VisibleState.PlaylistState -> {
                resolvePlayerDialog()?.onEvent(BottomSheetEvent.ActionEvent.Dismiss)
            }

            else -> Unit
        }
    }

    // Resolved from the dependency container; null when it cannot be provided.
    private fun resolvePlayerDialog(): BottomSheetHandler? {
        // Any exception thrown by get is swallowed, not only a missing definition, so callers use
        // ?. and a failed lookup silently skips the sheet event.
        return runCatching {
            AppKoinModule.module
                .get<BottomSheetHandler>()
        }.getOrNull()
    }

    private fun createStateFlowSource(): Flow<PlayerViewEvent> = MappedEventFlow(
        source = playbackStatus
    )

    private fun triggerSideEffects(event: PlayerViewEvent) {
        // Runs for every merged event before the reducer; only PlaybackEvent has effects, with
        // dispatch to the controller preceding tracking.
        if (event is PlayerViewEvent.UserEvent.PlaybackEvent) {
            player.dispatchAction(event.action)
            notifyTracker(
                event
            )
        }
    }

    private fun notifyTracker(
        event: PlayerViewEvent.UserEvent.PlaybackEvent
    ) {
        // Reads the state before this event is reduced: ReducedState counts as STICKY, and every
        // other state, IdleState included, as EXTENDED.
        val mode = when (viewState.value) {
            is PlaybackState.VisibleState.ExpandedState.ReducedState -> PlayerMode.STICKY
            else -> PlayerMode.EXTENDED
        }

        tracker.trackAction(
            event.action,
            playbackStatus.value,
            mode
        )
    }

    /**
     * Copies only the fields each action needs; the when has no else, so a new MediaActionEvent
     * subtype must be mapped here.
     */
    private fun PlayerViewEvent.UserEvent.MediaActionEvent.toPlayerEvent(): UserAction =
        when (this) {
            is PlayerViewEvent.UserEvent.MediaActionEvent.BookmarkEvent -> UserAction.Bookmark(
                this.mediaId,
                this.params,
                this.analytics
            )

            is PlayerViewEvent.UserEvent.MediaActionEvent.FavoriteEvent -> UserAction.Favorite(
                this.mediaId,
                this.params,
                this.analytics
            )

            is PlayerViewEvent.UserEvent.MediaActionEvent.NavigationEvent -> UserAction.Navigation(
                this.destinationId
            )

            is PlayerViewEvent.UserEvent.MediaActionEvent.DownloadEvent -> UserAction.Download(
                this.mediaId
            )

            is PlayerViewEvent.UserEvent.MediaActionEvent.ShareEvent -> UserAction.Share(this.id)
        }

    /**
     * Hand-written equivalent of map, wrapping each PlayerState in UpdatePlayerState.
     */
    private class MappedEventFlow(
        private val source: Flow<PlayerState>
    ) : Flow<PlayerViewEvent> {
        /**
         * Wraps each upstream PlayerState as UpdatePlayerState in the collecting coroutine with no
         * buffer, so the controller's flow is read only while the merged pipeline collects.
         */
        override suspend fun collect(collector: FlowCollector<PlayerViewEvent>) {
            source.collect(MappedEventCollector(collector))
        }

        private class MappedEventCollector(
            private val downstream: FlowCollector<PlayerViewEvent>
        ) : FlowCollector<PlayerState> {
            override suspend fun emit(value: PlayerState) {
                downstream.emit(PlayerViewEvent.UpdatePlayerState(value))
            }
        }
    }

    /**
     * Same pattern as MappedEventFlow: applies mapper.map to each reduced PlayerViewState in the
     * collector's coroutine.
     */
    private class MappedStateFlow(
        private val source: Flow<PlayerViewState>,
        private val mapper: PlayerUiMapper
    ) : Flow<PlaybackState> {
        override suspend fun collect(collector: FlowCollector<PlaybackState>) {
            source.collect(MappedStateCollector(collector, mapper))
        }

        private class MappedStateCollector(
            private val downstream: FlowCollector<PlaybackState>,
            private val mapper: PlayerUiMapper
        ) : FlowCollector<PlayerViewState> {
            override suspend fun emit(value: PlayerViewState) {
                downstream.emit(mapper.map(value))
            }
        }
    }
}
