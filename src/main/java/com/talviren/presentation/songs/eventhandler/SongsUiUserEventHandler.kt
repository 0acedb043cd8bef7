/*
 * Turns user events from the Songs screen into use-case calls and feeds the results back to a
 * UiEventHandler as new actions. handleEvent routes each event: station and song loads run on the
 * IO dispatcher and emit FetchSongs or SongsFetched, while favourite toggles emit
 * FavoriteToggle.Result. When a toggle returns NotConnected, a job kept in playbackJob collects
 * the authentication flow and re-runs the toggle once the user signs in. Every toggle cancels the
 * previous listener before deciding whether to start a new one.
 */
package com.talviren.presentation.songs.eventhandler

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.player.usecase.live.PlayerLaunchLiveUseCase
import com.talviren.domain.player.usecase.live.PlayerStopLiveUseCase
import com.talviren.domain.track.usecase.GetTrackHistoryUseCase
import com.talviren.domain.track.usecase.ToggleFavoriteTrackUseCase
import mm.Navigator
import statemachine.SongsUiStateMachine.Event as SongsUiAction
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talviren.domain.station.Station
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.presentation.UiEventHandler
import com.talviren.domain.expression.usecase.ToggleResult
import com.talviren.domain.track.FavoriteTrackEntity.FavoriteTracksUiState
import com.talviren.domain.track.FavoriteTrackSource
import com.talviren.radio.talviren.android.screen.base.navigator.AccountNavigationTarget

/**
 * Processes UI events coming from the user
 */
class SongsUiUserEventHandler(
    private val eventHandler: UiEventHandler<SongsUiAction>,
    private val getStationByIdUseCase: GetStationByIdUseCase,
    private val getTrackHistoryUseCase: GetTrackHistoryUseCase,
    private val playerLaunchLiveUseCase: PlayerLaunchLiveUseCase,
    private val playerStopLiveUseCase: PlayerStopLiveUseCase,
    private val toggleFavoriteTrackUseCase: ToggleFavoriteTrackUseCase,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
    private val navigator: Navigator
) {

    /**
     * Coroutine that listens for sign-in after a NotConnected toggle. Each toggle replaces or
     * clears it, so only one listener is tracked at a time.
     */
    private var playbackJob: Job? = null

    /**
     * FetchStation, RefreshStation and Start all come here: the station is loaded on IO and handed
     * back inside a FetchSongs action.
     */
    private suspend fun fetchStation(id: String) = withContext(dispatchers.io) {
        val station = getStationByIdUseCase(id)
        emitToEventHandler(
            SongsUiAction.SongsUiFetchEvent.FetchSongs(
                station
            )
        )
    }

    private fun emitToEventHandler(action: SongsUiAction) = eventHandler.handle(action)

    private suspend fun fetchSongs(station: Station, query: String?)
    = withContext(dispatchers.io) {
        // query may be null and is passed through unchanged.
        val songs = getTrackHistoryUseCase(station.id, query)
        // shouldTrack is false, so the tracker below sends no screen-view analytics for this
        // result.
        emitToEventHandler(
            SongsUiAction.SongsUiFetchEvent.SongsFetched(
                station = station,
                result = songs,
                shouldTrack = false
            )
        )
    }

    internal suspend fun onFavoriteTrackToggle(
        station: Station,
        track: FavoriteTracksUiState,
        skipToggled: Boolean = false
    ) = withContext(dispatchers.io) {
        // Declared var because a retry may overwrite the result below.
        var result = toggleFavoriteTrackUseCase(
            track,
            track.trackId,
            source = FavoriteTrackSource.Default
        )
        // skipToggled is true only for the retry after sign-in. Example: the user taps favourite
        // while signed out and gets NotConnected; after sign-in the retry returns Toggled, which
        // is reported as Unchanged, so the tracker sends no second favourite event.
        if (result is ToggleResult.Toggled && skipToggled) {
            result = ToggleResult.Unchanged
        }

        // coroutineScope waits for every child, including the listener launched below. This call
        // therefore suspends until that collection ends or is cancelled.
        coroutineScope {
            // While the toggle waits for the user to sign in, keep listening to the authentication state
            playbackJob = if (result is ToggleResult.NotConnected) {
                // Cancelling first stops an older listener from firing a second retry for an
                // earlier track.
                playbackJob?.cancel()
                launch(dispatchers.io) {
                    startListeningToUserAuthentication(station, track)
                }
            } else {
                // Any other result needs no sign-in wait. If this call is itself a retry, the job
                // cancelled here is the listener that triggered it, which ends that collection.
                playbackJob?.cancel()
                null
            }
            // The result is emitted on the main dispatcher, apart from the IO context used for the
            // toggle.
            launch(dispatchers.main) {
                emitToEventHandler(
                    SongsUiAction.FavoriteToggle.Result(
                        station,
                        result
                    )
                )
            }
        }
    }

    private suspend fun onPlayLiveClicked(id: String) = withContext(dispatchers.io) {
        playerLaunchLiveUseCase(id)
    }

    private fun stopLive() {
        playerStopLiveUseCase()
    }

    /**
     * distinctUntilChanged means repeated true values do not re-run the toggle; only a change to
     * true does. The retry runs with skipToggled set.
     */
    private suspend fun startListeningToUserAuthentication(
        station: Station,
        track: FavoriteTracksUiState
    ): Unit = isUserAuthenticatedFlowUseCase().distinctUntilChanged().collect { isAuthenticated ->
        if (isAuthenticated) {
            withContext(Dispatchers.Main) {
                onFavoriteTrackToggle(station, track, skipToggled = true)
            }
        }
    }

    private fun navigateTo(event: SongsUiAction.SongsUserEvent.Navigate) {
        navigator.navigateTo(event.destination)
    }

    /**
     * StopLive and Navigate run synchronously. Event types not listed fall to else and are
     * ignored.
     */
    suspend fun handleEvent(event: SongsUiAction.SongsUserEvent) {
        when (event) {
            is SongsUiAction.SongsUserEvent.FetchStation -> fetchStation(event.id)
            is SongsUiAction.SongsUserEvent.RefreshStation -> fetchStation(event.id)
            is SongsUiAction.SongsUserEvent.FetchSongs -> fetchSongs(event.station, event.query)
            is SongsUiAction.SongsUserEvent.ToggleFavorite -> onFavoriteTrackToggle(
                event.station,
                event.track
            )
            is SongsUiAction.SongsUserEvent.PlayLive -> onPlayLiveClicked(event.id)
            is SongsUiAction.SongsUserEvent.StopLive -> stopLive()
            is SongsUiAction.SongsUserEvent.Navigate -> navigateTo(event)
            is SongsUiAction.SongsUserEvent.Start -> fetchStation(event.stationId)
            else -> Unit
        }
    }
}

/**
 * Lets code outside the class trigger the post-sign-in retry path, where a successful toggle is
 * reported as Unchanged.
 */
private suspend fun SongsUiUserEventHandler.startListeningToUserAuthenticationAction(
    station: Station,
    favoriteTrack: FavoriteTracksUiState,
) {
    // Delegates to onFavoriteTrackToggle with skipToggled always set to true.
    onFavoriteTrackToggle(station, favoriteTrack, true)
}
