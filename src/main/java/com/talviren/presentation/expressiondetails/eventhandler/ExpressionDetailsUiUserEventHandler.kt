/*
 * Turns user events from the expression details screen into data loads, follow toggles and
 * navigation, and sends every result as an Event to the injected UiEventHandler. An expression
 * request loads an expression, or a station when there is no expression id, and then keeps
 * collecting download availability. Following a concept either toggles it directly or, when the
 * library feature is unavailable, starts one listener job that waits for authentication and sends
 * the follow request again. The direct toggle path clears the listenerJob field that this listener
 * uses.
 */
package com.talviren.presentation.expressiondetails.eventhandler

import com.talviren.domain.concept.ToggleFavoriteConceptUseCase
import com.talviren.domain.download.usecase.HasDownloadAvailableUseCase
import com.talviren.domain.expression.usecase.GetExpressionDetailsUseCase
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.library.usecase.LibraryFeature
import com.talviren.domain.player.playlist.Playlist
import com.talviren.presentation.expressiondetails.statemachine.Event
import com.talviren.presentation.expressiondetails.statemachine.Event.DataLoaded
import com.talviren.presentation.expressiondetails.statemachine.Event.FollowStateChanged
import com.talviren.presentation.expressiondetails.statemachine.Event.UserEvent
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.talviren.domain.station.GetStationByIdUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import dk.FavoriteConceptSynchronizer
import com.talviren.presentation.UiEventHandler
import navigation.ExpressionDetailsNavigator

class ExpressionDetailsUiUserEventHandler(
    private val eventHandler: UiEventHandler<Event>,
    private val expressionDetailsUseCase: GetExpressionDetailsUseCase,
    private val hasAccessToLibraryFeatureUseCase: HasAccessToLibraryFeatureUseCase,
    private val toggleFavoriteConceptUseCase: ToggleFavoriteConceptUseCase,
    internal val expressionDetailsNavigator: ExpressionDetailsNavigator,
    private val favoriteConceptSynchronizer: FavoriteConceptSynchronizer,
    private val hasDownloadAvailableUseCase: HasDownloadAvailableUseCase,
    private val getStationByIdUseCase: GetStationByIdUseCase,
    internal val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
) {
    /**
     * Holds at most one pending authentication listener. A new follow without access cancels and
     * replaces it, and a finished toggle cancels it and sets it to null.
     */
    internal var listenerJob: Job? = null

    suspend fun handleUserEvent(event: UserEvent) {
        when (event) {
            is UserEvent.ExpressionRequest -> {
                // fetchExpressionDetails returns Unit, so the run branch runs only when
                // expressionId is null. If both ids are null, nothing is loaded, but download
                // listening still starts.
                event.expressionId?.let { fetchExpressionDetails(it, event.stationId, event.autoPlay, event.playlist) } ?: run {
                    event.stationId?.let { stationId ->
                        fetchStationDetails(stationId)
                    }
                }
                // coroutineScope waits for its launched child, so this call stays suspended for as
                // long as the download-availability flow keeps collecting.
                coroutineScope {
                    launch { startListeningHasAnyDownload() }
                }
            }
            is UserEvent.FollowConceptRequest -> followConcept(event.concept)
            is UserEvent.NavigateRequest -> {
                expressionDetailsNavigator.navigate(event.expressionId, event.slug, event.playlist)
            }
            is UserEvent.NavigateToPageRequest -> {
                expressionDetailsNavigator.navigateToPage(event.page)
            }
            is UserEvent.DismissRequest -> {
                expressionDetailsNavigator.dismiss()
            }
        }
    }

    private suspend fun fetchExpressionDetails(
        id: String,
        stationId: String?,
        autoPlay: Boolean,
        playlist: Playlist?,
    ) {
        // The use case runs on the caller's dispatcher, unlike the station lookup. Its result is
        // sent together with the request's station id, autoPlay flag and playlist.
        handle(
            DataLoaded.ExpressionDetailsLoaded(
                id = id,
                stationId = stationId,
                autoPlay = autoPlay,
                playlist = playlist,
                expressionDetails = expressionDetailsUseCase.invoke(id),
            ),
        )
    }

    private suspend fun fetchStationDetails(
        stationId: String,
    ) {
        // The station lookup is moved to the io dispatcher before its result is reported.
        val station = withContext(coroutineDispatcherProvider.io) {
            getStationByIdUseCase.invoke(stationId)
        }
        handle(
            DataLoaded.StationLoaded(
                id = stationId,
                station = station,
            ),
        )
    }

    internal suspend fun followConcept(concept: Concept) {
        // As in the download branch, coroutineScope stays suspended until the launched listener
        // finishes. The return below is reached only after the authentication flow ends or the job
        // is cancelled.
        if (hasAccessToLibraryFeatureUseCase(LibraryFeature.FavoritePodcasts).not()) {
            // No access yet: follow the concept once the user is authenticated.
            coroutineScope {
                // Cancelling first keeps only the latest concept's listener alive.
                listenerJob?.cancel()
                listenerJob = launch { followConceptWhenAuthenticated(concept) }
            }
            return
        }
        // A failed toggle yields null, so the reported state falls back to the concept's previous
        // isFavorite. For example, an unfollowed concept whose toggle fails is still reported as
        // false.
        val updatedConcept = toggleFavoriteConceptUseCase.invoke(concept.id).getOrNull()
        val isConceptFollowed = updatedConcept?.isFavorite ?: concept.isFavorite
        handle(FollowStateChanged.ConceptFollowChanged(concept.slug, isConceptFollowed))
        // Synchronization runs only after the follow state has been sent to the handler.
        favoriteConceptSynchronizer.synchronize()

        // stop listening to authentication changes once the concept has been toggled
        listenerJob?.cancel()
        listenerJob = null
    }

    internal suspend fun startListeningHasAnyDownload() {
        // distinctUntilChanged drops repeated values, so an upstream of true, true, false produces
        // two DownloadAvailabilityLoaded events.
        hasDownloadAvailableUseCase()
            .distinctUntilChanged()
            .map { hasDownloadAvailable ->
                DataLoaded.DownloadAvailabilityLoaded(hasDownloadAvailable = hasDownloadAvailable)
            }
            .collect(::handle)
    }

    /**
     * Every result, including the re-sent follow request, passes through this single delegate.
     */
    private fun handle(subEvent: Event) {
        eventHandler.handle(subEvent)
    }

    /**
     * Listens to authentication state changes. If the user is logged in, it will request to follow the concept.
     */
    private suspend fun followConceptWhenAuthenticated(concept: Concept) {
        isUserAuthenticatedFlowUseCase()
            .distinctUntilChanged()
            .collect { isAuthenticated ->
                if (isAuthenticated) {
                    // Sends the request through the event handler rather than calling
                    // followConcept directly. Each change to authenticated sends one request.
                    handle(UserEvent.FollowConceptRequest(concept))
                }
            }
    }
}
