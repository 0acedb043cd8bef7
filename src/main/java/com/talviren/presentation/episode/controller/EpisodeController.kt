/*
 * Each episode event is handled in a coroutine on the default dispatcher. Actions go to the user
 * event handler, and Effects are mapped to a UiMessage that collectors of sharedFlow receive.
 * Every event is then tracked, whatever its type.
 */
package com.talviren.presentation.episode.controller

import com.talviren.domain.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import lk.EpisodeUserEventHandlerFactory
import mk.EpisodeEventUiMapper
import episodeevent.EpisodeUserEvent as EpisodeEvent
import com.talviren.presentation.UiEventHandler
import uimessage.UiMessage

class EpisodeController(
    private val scope: CoroutineScope,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val episodeEventUiMapper: EpisodeEventUiMapper,
    private val episodeTracker: EpisodeTracker,
    episodeUserEventHandlerFactory: EpisodeUserEventHandlerFactory,
) : UiEventHandler<EpisodeEvent> {
    /**
     * One slot with DROP_OLDEST, so emit never suspends. If a second message arrives before a
     * collector takes the first, the first is lost, and with no replay, late subscribers miss
     * earlier messages.
     */
    private val eventFlow =
        MutableSharedFlow<UiMessage>(
            replay = 0,
            extraBufferCapacity = 1,
            BufferOverflow.DROP_OLDEST,
        )
    /**
     * The upstream is collected only while sharedFlow has subscribers.
     */
    val sharedFlow = eventFlow.shareIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
    )

    private val userEventHandler = episodeUserEventHandlerFactory.create(this)

    override fun handle(event: EpisodeEvent) {
        scope.launch(coroutineDispatcherProvider.default) {
            if (event is EpisodeEvent.Action) {
                userEventHandler.handleEvent(event)
            } else if (event is EpisodeEvent.Effect) {
                // A null result from the mapper means no message is emitted.
                episodeEventUiMapper.map(event, this@EpisodeController)?.let {
                    eventFlow.emit(it)
                }
            }

            // Runs after handling, also for events that are neither Action nor Effect.
            episodeTracker.track(event)
        }
    }
}
