/*
 * Turns library-screen user events either into navigator calls or into long-running flow
 * collections whose values come back as side-effect events. handleEvent dispatches each event:
 * navigation branches return after one call, while ListeningState and Resume suspend while they
 * collect. Every collector maps its value to a SideEffectEvent, drops consecutive equal events and
 * passes the rest to handle, the single exit into the shared UiEventHandler. The step-2 flow is
 * collected only on Resume, and every other flow is collected only on ListeningState, so the
 * screen needs both events to receive every update.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.domain.library.usecase.GetFavoriteShowsAndOrderUseCase
import com.talviren.domain.library.usecase.GetLibraryBehindAccountStepUseCase
import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase
import com.talviren.domain.library.usecase.IsStep2NeededUseCase
import com.talviren.presentation.common.workmanager.SyncContext
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.library.presentation.navigation.LibraryNavigator
import com.talviren.radio.talviren.android.work.SyncWorkScheduler
import com.talviren.domain.track.usecase.FavoriteTracksCountUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import library.BookmarksCountUseCase
import library.DownloadPodcastsCountUseCase
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event
import com.talviren.presentation.UiEventHandler
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.library.usecase.MarkAsNoMoreVisibleInfoCard

/**
 * All constructor values are read-only, so the handler keeps no state of its own between events;
 * all output goes either to libraryNavigator or through eventHandler.
 */
class LibraryUiUserEventHandler(
    private val eventHandler: UiEventHandler<Event>,
    private val libraryNavigator: LibraryNavigator,
    internal val getLibraryBehindAccountStepUseCase: GetLibraryBehindAccountStepUseCase,
    private val markAsNoMoreVisibleLibraryUserConnectedInfoCard: MarkAsNoMoreVisibleInfoCard,
    private val getBookmarksCountUseCase: BookmarksCountUseCase,
    private val getFavoriteTracksCountUseCase: FavoriteTracksCountUseCase,
    private val getDownloadPodcastsCountUseCase: DownloadPodcastsCountUseCase,
    private val getFavoriteShowsAndOrderUseCase: GetFavoriteShowsAndOrderUseCase,
    private val echoesWorkManager: SyncWorkScheduler,
    private val getLibraryCardDisplayStatusUseCase: GetLibraryCardDisplayStatusUseCase,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
    private val isStep2NeededUseCase: IsStep2NeededUseCase,
) {

    /**
     * The ListeningState and Resume branches suspend while their flows are collected. The
     * navigation branches return after a single call.
     */
    suspend fun handleEvent(event: Event.UserEvent) {
        // The NavigationSource argument tells the navigator which entry point was used, so the
        // same target can be reached from several events, such as login from the Menu or from
        // Settings.
        when (event) {
            is Event.UserEvent.ListeningState -> handleStartEvent(event)
            is Event.UserEvent.Resume -> handleScreenResumed()
            is Event.UserEvent.OpenStandby -> libraryNavigator.openStandby()
            is Event.UserEvent.OpenAlarms -> libraryNavigator.openAlarms()
            is Event.UserEvent.OpenSettings -> libraryNavigator.openSettings()
            is Event.UserEvent.OpenContacts -> libraryNavigator.openContacts()
            is Event.UserEvent.OpenLogin -> libraryNavigator.openLogin(NavigationSource.Library)
            is Event.UserEvent.OpenSearch -> libraryNavigator.openSearch(NavigationSource.Home)
            is Event.UserEvent.OpenNewEpisodes -> libraryNavigator.openNewEpisodes()
            is Event.UserEvent.OpenBookmarks -> libraryNavigator.openBookmarks()
            is Event.UserEvent.OpenFavoriteTracks -> libraryNavigator.openFavoriteTracks()
            is Event.UserEvent.OpenDownloads -> libraryNavigator.openDownloads()
            is Event.UserEvent.OpenListeningHistory -> libraryNavigator.openListeningHistory()
            is Event.UserEvent.MarkAsNoMoreVisible -> markAsNoMoreVisibleLibraryUserConnectedInfoCard()
            is Event.UserEvent.OpenFavouritePodcastFilter -> libraryNavigator.openFavouritePodcastFilter()
            is Event.UserEvent.OpenConcept -> libraryNavigator.openConcept(
                event.conceptSlug,
                event.conceptTitle,
                event.conceptImage,
            )
            is Event.UserEvent.OpenSearchFromHeader -> libraryNavigator.openSearch(NavigationSource.Player)
            is Event.UserEvent.OpenLoginFromHeader -> libraryNavigator.openLogin(NavigationSource.Header)
            is Event.UserEvent.OpenRegisterFromHeader -> libraryNavigator.openRegister(NavigationSource.Header)
            is Event.UserEvent.OpenRegisterFromMenu -> libraryNavigator.openRegister(NavigationSource.Menu)
            is Event.UserEvent.OpenLoginFromMenu -> libraryNavigator.openLogin(NavigationSource.Menu)
            is Event.UserEvent.OpenRegisterFromSettings -> libraryNavigator.openRegister(NavigationSource.Settings)
            is Event.UserEvent.OpenLoginFromSettings -> libraryNavigator.openLogin(NavigationSource.Settings)
            // The remaining user events need no handling here
            else -> Unit
        }
    }

    /**
     * triggerSyncs only schedules work and returns at once, so the step-2 collection starts right
     * away; this call then does not return until that flow completes or the caller's coroutine is
     * cancelled.
     */
    private suspend fun handleScreenResumed() {
        triggerSyncs()
        startListeningIsDisplayStep2Needed()
    }

    private suspend fun handleStartEvent(event: Event.UserEvent.ListeningState) {
        // coroutineScope does not return until every launched child finishes, so this start event
        // stays suspended for as long as any collector runs; cancelling the caller cancels all
        // children, and under structured concurrency an exception in one child cancels its
        // siblings.
        coroutineScope {
            // Runs synchronously before any child is launched, so the syncs are scheduled before
            // the first flow value is collected.
            triggerSyncs()
            // The behind-account step starts the fetch handler's new-user and step listeners.
            launch {
                resolveBehindAccountStepStep()
            }
            launch {
                // Each collector gets its own child coroutine because each collect suspends;
                // calling them in sequence would block every flow after the first.
                startBookmarksCountUpdates()
            }
            launch {
                startConceptsUpdates()
            }
            launch {
                startFavoriteTracksCountUpdates()
            }
            launch {
                startDownloadsCountUpdates()
            }
            launch {
                startListeningUserConnectedInfoUpdates()
            }
            launch {
                startListeningIsUserAuthenticated()
            }
            // No need to start IsDisplayStep2Needed
            // as it will be started on Event.UserEvent.Resume
        }
    }

    /**
     * Each count or status flow below follows the same map, distinctUntilChanged, collect chain.
     * Its updates reach the UI only while the start scope is active.
     */
    internal suspend fun startBookmarksCountUpdates() {
        // distinctUntilChanged compares the wrapped events, so an emission equal to the previous
        // one never reaches handle and the UI is not notified twice for the same value.
        getBookmarksCountUseCase()
            .map { Event.SideEffectEvent.BookmarksCount(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    internal suspend fun startConceptsUpdates() {
        // Emits the favorite shows together with their order as one ConceptsResult, so the UI gets
        // both in a single event.
        getFavoriteShowsAndOrderUseCase()
            .map { Event.SideEffectEvent.ConceptsResult(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    internal suspend fun startFavoriteTracksCountUpdates() {
        // Same chain as the bookmarks count, wrapping each favorite-tracks count in
        // FavoriteTracksCount.
        getFavoriteTracksCountUseCase()
            .map { Event.SideEffectEvent.FavoriteTracksCount(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    internal suspend fun startDownloadsCountUpdates() {
        // Same chain, wrapping each downloaded-podcasts count in DownloadsCount.
        getDownloadPodcastsCountUseCase()
            .map { Event.SideEffectEvent.DownloadsCount(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    internal suspend fun startListeningUserConnectedInfoUpdates() {
        // Feeds the display status of the library info card; that card is hidden through the
        // MarkAsNoMoreVisible event.
        getLibraryCardDisplayStatusUseCase()
            .map { Event.SideEffectEvent.DisplayStatusItem(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    internal suspend fun startListeningIsUserAuthenticated() {
        // Each authentication change reaches the state machine as UserAuthenticated, and a repeat
        // of the previous value is dropped.
        isUserAuthenticatedFlowUseCase()
            .map { Event.SideEffectEvent.UserAuthenticated(it) }
            .distinctUntilChanged()
            .collect(::handle)
    }

    private suspend fun startListeningIsDisplayStep2Needed() {
        // Launched only from handleScreenResumed, outside the start scope, so cancelling the start
        // scope does not stop this collection.
        isStep2NeededUseCase().map { Event.SideEffectEvent.DisplayStep2Needed(it) }.distinctUntilChanged().collect(::handle)
    }

    internal fun triggerSyncs() {
        // All three requests carry the same LIBRARY_SCREEN context; they run on both start and
        // every resume, so each resume schedules sync, refresh and update again.
        val context = SyncContext.LIBRARY_SCREEN
        echoesWorkManager.scheduleSync(context)
        echoesWorkManager.scheduleRefresh(context)
        echoesWorkManager.scheduleUpdate(context)
    }

    /**
     * Every collector passes this method as a reference, so this is the one place where
     * side-effect events are forwarded to the state machine's handler.
     */
    internal fun handle(event: Event) {
        eventHandler.handle(event)
    }
}
