/*
 * Keeps the injected navigation, link use cases and mapper together, so a screen supplies only its
 * own UiEventHandler to get a SyncUserEventHandler wired to them.
 */
package com.talviren.presentation.sync.eventhandler

import com.talviren.domain.syncfavoritesongs.usecase.DeleteSpotifyLinkUseCase
import com.talviren.domain.syncfavoritesongs.usecase.GetSpotifyLinkEntityUseCase
import com.talviren.domain.syncfavoritesongs.usecase.UpdateSpotifyLinkUseCase
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event
import favorite.ResetFavoriteTracksViewCountUseCase
import javax.inject.Inject
import jl.SyncLinkUiMapper
import ll.SyncNavigator

/** Builds the sync screen's user-event handler, which sends its results back as [Event]s. */
class SyncUserEventHandlerFactory @Inject constructor(
    private val syncNavigator: SyncNavigator,
    private val getSpotifyLinkEntityUseCase: GetSpotifyLinkEntityUseCase,
    private val updateSpotifyLinkUseCase: UpdateSpotifyLinkUseCase,
    private val deleteSpotifyLinkUseCase: DeleteSpotifyLinkUseCase,
    private val resetFavoriteTracksViewCountUseCase: ResetFavoriteTracksViewCountUseCase,
    private val syncLinkUiMapper: SyncLinkUiMapper,
) {
    /**
     * Each call builds a new handler that shares the injected dependencies with the others; the
     * eventHandler passed in, which SyncViewModel fills with itself, is where that handler's
     * Events go.
     */
    internal fun create(eventHandler: UiEventHandler<Event>) = SyncUserEventHandler(
        eventHandler,
        syncNavigator,
        getSpotifyLinkEntityUseCase,
        updateSpotifyLinkUseCase,
        deleteSpotifyLinkUseCase,
        resetFavoriteTracksViewCountUseCase,
        syncLinkUiMapper,
    )
}
