/*
 * Turns library fetch events into long-running collections of domain flows. Each collection
 * re-emits its values as side-effect events into the shared UiEventHandler. A StepFetched event
 * starts three onboarding-step listeners, and FetchContent starts seven child coroutines: a
 * one-shot step lookup plus six flows. Every flow is mapped to an event, deduplicated and
 * forwarded through handle. Because coroutineScope waits for all of its children, each fetch call
 * suspends until every collected flow completes or the caller's scope is cancelled.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.library.usecase.GetFavoriteShowsAndOrderUseCase
import com.talviren.domain.library.usecase.GetLibraryBehindAccountStepUseCase
import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase
import com.talviren.domain.library.usecase.IsNewUserFlowUseCase
import com.talviren.domain.library.usecase.IsStep2NeededUseCase
import com.talviren.domain.library.usecase.IsStep3NeededFlowUseCase
import com.talviren.domain.track.usecase.FavoriteTracksCountUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import library.BookmarksCountUseCase
import library.DownloadPodcastsCountUseCase
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event
import com.talviren.presentation.UiEventHandler

class LibraryUiFetchEventHandler(
    private val eventHandler: UiEventHandler<Event>,
    private val getLibraryBehindAccountStepUseCase: GetLibraryBehindAccountStepUseCase,
    private val getBookmarksCountUseCase: BookmarksCountUseCase,
    private val getFavoriteTracksCountUseCase: FavoriteTracksCountUseCase,
    private val getDownloadPodcastsCountUseCase: DownloadPodcastsCountUseCase,
    private val getFavoriteShowsAndOrderUseCase: GetFavoriteShowsAndOrderUseCase,
    private val getLibraryCardDisplayStatusUseCase: GetLibraryCardDisplayStatusUseCase,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
    private val isStep2NeededUseCase: IsStep2NeededUseCase,
    private val isNewUserFlowUseCase: IsNewUserFlowUseCase,
    private val isStep3NeededFlowUseCase: IsStep3NeededFlowUseCase,
) {
    /**
     * The when is exhaustive over the two FetchEvent subtypes, and both branches return Unit. A
     * caller that awaits this call instead of launching it stays suspended for as long as the
     * launched flows keep emitting.
     */
    suspend fun handleEvent(event: Event.FetchEvent) = when (event) {
        is Event.FetchEvent.StepFetched -> handleFetchStep(event)
        is Event.FetchEvent.FetchContent -> handleFetchContent()
    }

    private suspend fun handleFetchStep(event: Event.FetchEvent.StepFetched) {
        // The three listeners run concurrently inside one scope. Under coroutineScope rules, an
        // exception in any of them cancels the other two and is rethrown from here.
        coroutineScope {
            launch {
                startListeningIsDisplayStep2Needed()
            }
            launch {
                startListeningIsDisplayNewUserNeeded()
            }
            launch {
                startListeningIsDisplayStep3Needed()
            }
        }
    }

    private suspend fun handleFetchContent() {
        coroutineScope {
            launch {
                // This child finishes after a single emission. It produces the StepFetched event
                // that handleEvent routes to handleFetchStep, while the six flow collectors
                // launched after it keep running.
                fetchLibraryBehindAccountStep()
            }
            launch {
                startBookmarksCountUpdates()
            }
            launch {
                startFavoriteTracksCountUpdates()
            }
            launch {
                startDownloadsCountUpdates()
            }
            launch {
                startConceptsUpdates()
            }
            launch {
                startListeningUserConnectedInfoUpdates()
            }
            launch {
                startListeningIsUserAuthenticated()
            }
        }
    }

    private suspend fun startBookmarksCountUpdates() {
        // Deduplication happens after mapping, so it compares the wrapped events rather than the
        // raw counts. With value equality, counts 3, 3, 4 reach eventHandler as two events, 3 then
        // 4.
        getBookmarksCountUseCase()
            .map { Event.SideEffectEvent.BookmarksCount(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    private suspend fun startFavoriteTracksCountUpdates() {
        getFavoriteTracksCountUseCase()
            .map { Event.SideEffectEvent.FavoriteTracksCount(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    private suspend fun startDownloadsCountUpdates() {
        getDownloadPodcastsCountUseCase()
            .map { Event.SideEffectEvent.DownloadsCount(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    /**
     * The result of getFavoriteShowsAndOrderUseCase is forwarded as a whole in ConceptsResult. Any
     * change in that result is therefore a new event once the equality check lets it through.
     */
    private suspend fun startConceptsUpdates() {
        getFavoriteShowsAndOrderUseCase()
            .map { Event.SideEffectEvent.ConceptsResult(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    private suspend fun startListeningUserConnectedInfoUpdates() {
        getLibraryCardDisplayStatusUseCase()
            .map { Event.SideEffectEvent.DisplayStatusItem(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    /**
     * Authentication changes become UserAuthenticated events. A repeated equal value is
     * suppressed, so eventHandler sees only transitions.
     */
    private suspend fun startListeningIsUserAuthenticated() {
        isUserAuthenticatedFlowUseCase()
            .map { Event.SideEffectEvent.UserAuthenticated(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    /**
     * The step listeners follow the same pattern as the content collectors: map each value to an
     * event, drop repeats, then forward it.
     */
    private suspend fun startListeningIsDisplayStep2Needed() {
        isStep2NeededUseCase()
            .map { isDisplayStep2Needed ->
                Event.SideEffectEvent.DisplayStep2Needed(isDisplayStep2Needed)
            }
            .distinctUntilChanged()
            .collect(::handle)
    }

    private suspend fun startListeningIsDisplayNewUserNeeded() {
        isNewUserFlowUseCase()
            .map { isDisplayNewUserNeeded ->
                Event.SideEffectEvent.DisplayNewUserNeeded(isDisplayNewUserNeeded)
            }
            .distinctUntilChanged()
            .collect(::handle)
    }

    private suspend fun startListeningIsDisplayStep3Needed() {
        isStep3NeededFlowUseCase()
            .map {
                Event.SideEffectEvent.DisplayStep3Needed(it)
            }
            .distinctUntilChanged()
            .collect(::handle)
    }

    private suspend fun fetchLibraryBehindAccountStep() {
        // The use case is invoked once rather than collected. let wraps the step in StepFetched,
        // and also hands that event on, so nothing is returned to the caller.
        getLibraryBehindAccountStepUseCase()
            .let {
                Event.FetchEvent.StepFetched(it)
            }
            .also { handle(it) }
    }

    /**
     * This is the single funnel to eventHandler. Every collector passes it as a function
     * reference, so all emissions from concurrent coroutines go through this one call.
     */
    private fun handle(event: Event) {
        eventHandler.handle(event)
    }
}
