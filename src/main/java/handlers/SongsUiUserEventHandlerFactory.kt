/*
 * Holds the use cases, the dispatcher provider and the navigator that a user-event handler needs.
 * It hands them, with the caller's event handler, to each new SongsUiUserEventHandler. The songs
 * state machine therefore supplies only its own event handler. Station lookups, track history,
 * starting or stopping the live, favourite toggles, sign-in checks and navigation are all wired
 * here.
 */
package handlers

import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.track.usecase.GetTrackHistoryUseCase
import com.talviren.domain.track.usecase.ToggleFavoriteTrackUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.songs.eventhandler.SongsUiUserEventHandler
import javax.inject.Inject
import mm.Navigator
import statemachine.SongsUiStateMachine.Event

/** Builds the songs sheet's user-event handler, which sends its results back to [Event]s of the sheet. */
class SongsUiUserEventHandlerFactory @Inject constructor(
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val getTrackHistoryUseCase: GetTrackHistoryUseCase,
    private val playerLaunchLiveUseCase: PlayerLaunchLiveUseCase,
    private val playerStopLiveUseCase: PlayerStopLiveUseCase,
    private val toggleFavoriteTrackUseCase: ToggleFavoriteTrackUseCase,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
    private val navigator: Navigator,
) {
    /**
     * Public, unlike the fetch factory's create; each call gives a fresh handler that shares the
     * injected dependencies.
     */
    fun create(eventHandler: UiEventHandler<Event>) = SongsUiUserEventHandler(
        eventHandler,
        getStationByIdUseCase,
        getTrackHistoryUseCase,
        playerLaunchLiveUseCase,
        playerStopLiveUseCase,
        toggleFavoriteTrackUseCase,
        isUserAuthenticatedFlowUseCase,
        dispatchers,
        navigator,
    )
}
