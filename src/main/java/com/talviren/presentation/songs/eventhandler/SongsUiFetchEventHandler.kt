/*
 * Loads a station's track history and, after a successful load, keeps forwarding player-state and
 * favorites changes as update events. The history result goes out through eventHandler as
 * SongsFetched. A successful SongsFetched starts both collectors in one scope whose Job is kept,
 * so the next success cancels the old collectors first.
 */
package com.talviren.presentation.songs.eventhandler

import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.track.usecase.GetTrackHistoryUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import songs.GetSongUpdatesUseCase
import com.talviren.domain.station.Station
import statemachine.SongsUiStateMachine.Event
import statemachine.SongsUiStateMachine.Event.SongsUiFetchEvent
import statemachine.SongsUiStateMachine.Event.SongsUiUpdateEvent
import com.talviren.presentation.UiEventHandler

internal class SongsUiFetchEventHandler(
    private val eventHandler: UiEventHandler<Event>,
    private val getTrackHistoryUseCase: GetTrackHistoryUseCase,
    private val getPlayerStateEntityUseCase: GetPlayerStateUseCase,
    private val getSongUpdatesUseCase: GetSongUpdatesUseCase,
) {

    /**
     * Job of the scope running both collectors; null until the first successful fetch.
     */
    private var listenersJob: Job? = null

    suspend fun handleFetchEvent(event: SongsUiFetchEvent) {
        when (event) {
            is SongsUiFetchEvent.FetchSongs -> event.station?.let { fetchSongs(it) }
            is SongsUiFetchEvent.SongsFetched -> if (event.result.isSuccess) {
                onFetchSongsSuccess()
            } else {
                // A failed fetch is ignored, so any collectors from an earlier success keep
                // running.
                Unit
            }
        }
    }

    private suspend fun fetchSongs(station: Station) {
        val result = getTrackHistoryUseCase(station.id, null)
        // The result, success or failure, is sent through eventHandler rather than acted on here.
        handle(SongsUiFetchEvent.SongsFetched(station, result, true))
    }

    private suspend fun onFetchSongsSuccess() {
        listenersJob?.cancel()
        coroutineScope {
            // Keeping the scope's Job lets one cancel stop both children. coroutineScope returns
            // only after both collectors finish, so this call stays suspended while they run.
            listenersJob = coroutineContext[Job]
            launch { startListeningPlayerUpdates() }

            launch { startListeningFavoritesUpdates() }
        }
    }

    /**
     * Repeated consecutive emissions are dropped, and null states never reach the handler.
     */
    private suspend fun startListeningPlayerUpdates() =
        getPlayerStateEntityUseCase()
            .distinctUntilChanged()
            .filterNotNull()
            .map { SongsUiUpdateEvent.PlayerChanged(it) }
            .collect(::handle)

    private fun handle(event: Event) {
        eventHandler.handle(event)
    }

    private suspend fun startListeningFavoritesUpdates() {
        getSongUpdatesUseCase()
            .distinctUntilChanged()
            .filterNotNull()
            .map { SongsUiUpdateEvent.FavoritesChanged(it) }
            .collect(::handle)
    }
}
