package app.di

import app.enums.PlayerController
import app.modules.Monitor
import app.playback.PlayerStandByUseCase
import app.playback.PlayerStateObserver
import app.playback.StandByRecorder
import app.di15.PlayerViewScope
import app.player.PlayerAction
import app.player.PlayerState
import app.player.sheet.BottomSheetEvent
import app.player.sheet.BottomSheetHandler
import app.player.sheet.BottomSheetReducer
import app.player.sheet.BottomSheetState
import app.player.ui3.StateUiMapper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*
import ui.model.ItemListUiModel

/**
 * Handler for the player bottom sheet.
 * 
 * Merges user and player events, triggers their side effects and exposes the resulting UI state.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class BottomSheetViewModel(
    /** Use case for observing the stand-by list of a player state. */
    private val observeStandByList: PlayerStandByUseCase,
    /** State machine for processing bottom sheet events. */
    private val stateMachine: BottomSheetReducer,
    /** Player controller for playback control. */
    private val player: PlayerController,
    /** Use case for updating the three-dots bottom sheet content. */
    private val updateThreeDotsBottomSheetUseCase: PlayerStateObserver,
    /** Use case for selecting a stand-by item. */
    private val selectStandBy: StandByRecorder,
    /** Scope for launching coroutines. */
    private val scope: PlayerViewScope,
    /** Tracker for player actions and states. */
    private val tracker: Monitor,
    private val bottomSheetUiModelMapper: StateUiMapper
) : BottomSheetHandler {
    
    /**
     * Event flow for external events (e.g., user interactions).
     */
    private val events = MutableSharedFlow<BottomSheetEvent>()

    
    /**
     * Main UI state flow for the bottom sheet.
     * Combines multiple event sources, processes side effects, updates state, and maps to UI model.
     */
    private val uiState = merge(
        events,
        createRecomputeFlow(),
        stateChanges(),
        standByFlow()
    )
        .onEach { triggerSideEffects(it) }
        .scan(BottomSheetState()) { state, event -> stateMachine.reduce(state, event) }
        .map { bottomSheetUiModelMapper.mapState(it)  }
        .stateIn(scope.scope, SharingStarted.Eagerly, ItemListUiModel.None)

    /**
     * Processes events and dispatches them to the internal event flow.
     * 
     * @param event Event to process
     */
    override fun onEvent(event: BottomSheetEvent) {
        // MutableSharedFlow() has no replay or buffer, so emit suspends until the uiState
        // collector takes the event; launching keeps onEvent non-blocking, but events sent from
        // separate launches carry no guaranteed order.
        scope.launchBlock {
            events.emit(event)
        }
    }

    
    /**
     * Stand-by list flow.
     * Observes the stand-by list for the latest player state and maps it to stand-by select events.
     */
    private fun createRecomputeFlow(): Flow<BottomSheetEvent> {
        // flatMapLatest cancels the stand-by observation for the previous player state as soon as
        // a new state arrives, so stand-by lists from stale states are never emitted.
        return player.getPlayerState()
            .flatMapLatest { standByItemState ->
                observeStandByList.observePlayerState(standByItemState)
            }
            .map { BottomSheetEvent.SelectEvent.StandBy(it) }
    }
    
    /**
     * Playback state flow.
     * Emits a speed select event for each playback player state.
     */
    private fun stateChanges(): Flow<BottomSheetEvent> {
     // Only Playback states produce speed events; any other state leaves the last selected speed
     // in the reduced state unchanged.
     return player.getPlayerState()
            .filterIsInstance<PlayerState.Playback>()
            .map { playbackState -> 
                BottomSheetEvent.SelectEvent.Speed(playbackSpeed = playbackState.playbackSpeed)
            }
    }

    
    /**
     * Three-dots content flow.
     * Maps the three-dots bottom sheet content to select threeDots events.
     */
    private fun standByFlow(): Flow<BottomSheetEvent> {
        // The renderer is read once, when the flow is built; a later change of activeRenderer is
        // not observed here.
        return updateThreeDotsBottomSheetUseCase.observePlayerUi(player.getActiveRenderer())
            .map { rendererMode ->
                BottomSheetEvent.SelectEvent.ThreeDots(rendererMode)
            }
    }

    /**
     * Launches side effect execution in the scope.
     * Uses a when expression to handle different bottom sheet event types and execute appropriate actions.
     * 
     * @param event Event to process for side effects
     */
    private fun triggerSideEffects(event: BottomSheetEvent) {
        // Side effects run in their own coroutine, so the scan step can reduce this event before
        // the dispatch or tracking below has finished or even started.
        scope.launchBlock {
            when (event) {
                is BottomSheetEvent.OpenEvent.Speed -> trackSheetState()
                is BottomSheetEvent.ActionEvent.SelectSpeed -> handlePlayClick(event)
                is BottomSheetEvent.ActionEvent.SelectStandBy -> handleSelect(event)
                else -> {}
            }

            // Makes the launched block end in Unit regardless of the type the when branches
            // produce.
            Unit
        }
    }
    
    /**
     * Handles play click events by executing speed change and tracking state.
     * Dispatches a playback speed update and tracks it with the current player state.
     * 
     * @param event Select speed action event containing the desired playback speed
     */
    private fun handlePlayClick(event: BottomSheetEvent.ActionEvent.SelectSpeed) {
        val plyerAction = PlayerAction.ControlAction.UpdatePlaybackSpeed(event.playbackSpeed)
        player.dispatchAction(plyerAction)

        // The tracked state is read right after dispatch, so it may still hold the old speed if
        // the controller applies the action asynchronously.
        tracker.trackAction(plyerAction, player.getPlayerState().value)
    }
    
    /**
     * Handles select option events by selecting the chosen stand-by item.
     * 
     * @param event Select option action event containing the selected option
     */
    private fun handleSelect(event: BottomSheetEvent.ActionEvent.SelectStandBy) = selectStandBy.recordStandBy(event.standByType)

    
    /**
     * Tracks the current player state.
     */
    private fun trackSheetState() {
        // Reads the current value directly instead of waiting for the next emission, so tracking
        // reflects the state at the moment the sheet opens.
        val playerState = player.getPlayerState().value
        tracker.trackClick(state = playerState)
    }

    /**
     * Returns the main UI state flow for the bottom sheet.
     * 
     * @return State flow for UI model state
     */
    fun getUiState(): StateFlow<ItemListUiModel> {
        // Eagerly starts collection at construction, so events are reduced even with no UI
        // subscriber, and ItemListUiModel.None is shown until the first mapped state arrives.
        return uiState
    }
}
