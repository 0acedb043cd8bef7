/*
 * Holds the songs screen's state machine, tracker, and handler and mapper factories, injected
 * once, and builds a new SongsViewModel on each create call.
 */
package com.talviren.radio.talviren.android.screen.track

import com.talviren.presentation.songs.SongsViewModel
import com.talviren.presentation.songs.tracker.SongUiTracker
import handlers.SongsUiFetchEventHandlerFactory
import handlers.SongsUiMessageEventHandlerFactory
import handlers.SongsUiUserEventHandlerFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import mapper.SongsUiMapperFactory
import statemachine.SongsUiStateMachine

/**
 * Builds the songs screen's [SongsViewModel] on the scope of the Android view model that holds it.
 */
class SongsViewModelFactory @Inject constructor(
    private val stateMachine: SongsUiStateMachine,
    private val tracker: SongUiTracker,
    private val songsUiMapperFactory: SongsUiMapperFactory,
    private val songsUiUserEventHandlerFactory: SongsUiUserEventHandlerFactory,
    private val songsUiFetchEventHandlerFactory: SongsUiFetchEventHandlerFactory,
    private val songsUiMessageEventHandlerFactory: SongsUiMessageEventHandlerFactory,
) {
    /**
     * The arguments are positional, so their order must follow SongsViewModel's constructor, with
     * the scope second, between the state machine and the tracker. Each call returns a new view
     * model, and all of them share the factory's collaborators.
     */
    fun create(scope: CoroutineScope): SongsViewModel = SongsViewModel(
        stateMachine,
        scope,
        tracker,
        songsUiMapperFactory,
        songsUiUserEventHandlerFactory,
        songsUiFetchEventHandlerFactory,
        songsUiMessageEventHandlerFactory,
    )
}
