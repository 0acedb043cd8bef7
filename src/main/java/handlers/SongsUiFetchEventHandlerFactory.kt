/*
 * Injects the track history, player state and song update use cases once, then passes them with a
 * caller's event handler into each new SongsUiFetchEventHandler.
 */
package handlers

import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import com.talviren.domain.track.usecase.GetTrackHistoryUseCase
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.songs.eventhandler.SongsUiFetchEventHandler
import javax.inject.Inject
import songs.GetSongUpdatesUseCase
import statemachine.SongsUiStateMachine.Event

/** Builds the songs sheet's fetch-event handler, which sends what it fetches back as [Event]s. */
class SongsUiFetchEventHandlerFactory @Inject constructor(
    private val getTrackHistoryUseCase: GetTrackHistoryUseCase,
    private val getPlayerStateUseCase: GetPlayerStateUseCase,
    private val getSongUpdatesUseCase: GetSongUpdatesUseCase,
) {
    /**
     * Internal, so it is callable only within this module; every call returns a new handler that
     * shares the same injected use cases.
     */
    internal fun create(eventHandler: UiEventHandler<Event>) = SongsUiFetchEventHandler(
        eventHandler,
        getTrackHistoryUseCase,
        getPlayerStateUseCase,
        getSongUpdatesUseCase,
    )
}
