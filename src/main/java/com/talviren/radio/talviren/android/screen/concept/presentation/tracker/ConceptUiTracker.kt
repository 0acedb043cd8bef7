/*
 * Turns concept-screen state machine events into analytics calls. The public track entry point
 * switches to the io dispatcher. It then routes each event family to a private handler: concept
 * events, fetch events and filter-opening events. Each handler picks the matching subtype and
 * passes fields of the concept into one of the injected tracking use cases. Event types or
 * subtypes without a branch fall to else and record nothing.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.tracker

import com.talviren.domain.analytic.usecase.TrackOpenFilterUseCase
import com.talviren.domain.analytic.usecase.TrackShowFavoriteOnboardingUseCase
import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase
import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase.ShowScreenEvent.StationShowEvent
import com.talviren.domain.analytic.usecase.TrackShowScreenUseCase.ShowScreenEvent.TrackedEvent
import com.talviren.domain.concept.TrackFavoriteConceptUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FetchEvent.ConceptFetchRequest
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FetchEvent.SeriesFetched
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.OpenFilterEvent

/**
 * Each constructor dependency except dispatchers is a tracking use case invoked per event, and
 * dispatchers supplies the io context that track switches to.
 */
class ConceptUiTracker @Inject constructor(
    private val trackShowScreenUseCase: TrackShowScreenUseCase,
    private val trackOpenFilterUseCase: TrackOpenFilterUseCase,
    private val trackShowFavoriteOnBoardingUseCase: TrackShowFavoriteOnboardingUseCase,
    private val trackFavoriteConceptUseCase: TrackFavoriteConceptUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
) {
    /**
     * Callers suspend until the chosen use case returns, because all routing and tracking run
     * inside this withContext block on the io dispatcher.
     */
    suspend fun track(event: ConceptUiStateMachine.Event) = withContext(dispatchers.io) {
        // If an event matched more than one family, only the first matching branch would run,
        // since a when stops at its first true condition.
        when (event) {
            is ConceptUiStateMachine.Event.ConceptEvent -> trackScreenEvent(event)
            is ConceptUiStateMachine.Event.FetchEvent -> trackUiEvent(event)
            is ConceptUiStateMachine.Event.OpenFilterEvent -> trackOpenFilterEvent(event)
            else -> Unit
        }
    }

    /**
     * Unpacks the concept into the positional arguments of the filter use case, so the order
     * stationId, title, position, parent id and kind must stay aligned with that use case's
     * parameters.
     */
    private suspend fun trackOpenFilter(
        concept: Concept,
        filterPosition: Int,
    ) {
        with(concept) {
            trackOpenFilterUseCase(
                stationId,
                title,
                filterPosition,
                parentConceptId,
                kind,
            )
        }
    }

    /**
     * The concept view is tracked only inside onSuccess, so a failed fetch records nothing. The
     * favorite onboarding event is sent after the view event, and only when the request flags the
     * modal.
     */
    private suspend fun trackFetchConcept(request: ConceptFetchRequest) {
        request.concept.onSuccess { concept ->
            trackConceptScreen(concept)
            if (request.needToShowFavoriteOnboardingModal) {
                trackShowFavoriteOnBoardingUseCase()
            }
        }
    }

    /**
     * Only concept fetch requests and fetched series are tracked; any other fetch event is
     * ignored.
     */
    private suspend fun trackUiEvent(event: ConceptUiStateMachine.Event.FetchEvent) {
        when (event) {
            is ConceptFetchRequest -> trackFetchConcept(event)
            is SeriesFetched -> trackSeriesViewScreen(event)
            else -> Unit
        }
    }

    /**
     * The station view event is built from the event's own stationId and showTitle, not from the
     * fetched page, which only decides whether anything is sent.
     */
    private suspend fun trackSeriesViewScreen(event: SeriesFetched) {
        event.concept.onSuccess { page ->
            trackShowScreenUseCase(
                StationShowEvent.ViewScreen(
                    stationId = event.stationId,
                    showTitle = event.showTitle,
                ),
            )
        }
    }

    /**
     * Reached from ConceptEvent.ShowScreen, this sends a TrackedEvent.Share built from the
     * concept's title, station id and kind.
     */
    private suspend fun trackShowScreen(concept: Concept) =
        trackShowScreenUseCase(
            TrackedEvent.Share(
                title = concept.title,
                stationId = concept.stationId,
                kind = concept.kind,
            ),
        )

    /**
     * Sends the view-screen event with the concept's current favorite status and parent id, as
     * they are on the fetched concept.
     */
    private suspend fun trackConceptScreen(concept: Concept) =
        trackShowScreenUseCase(
            TrackedEvent.ViewScreen(
                stationId = concept.stationId,
                showTitle = concept.title,
                parentShowId = concept.parentConceptId,
                showKind = concept.kind,
                isFavorite = concept.isFavorite,
            ),
        )

    /**
     * Carries the same fields as the view event plus isSeriesTab, which is copied unchanged from
     * the ShowScreenWithFlag event's flag.
     */
    private suspend fun trackShowScreenWithFlag(concept: Concept, isSeriesTab: Boolean) =
        trackShowScreenUseCase(
            TrackedEvent.PageChanged(
                stationId = concept.stationId,
                showTitle = concept.title,
                parentShowId = concept.parentConceptId,
                showKind = concept.kind,
                isFavorite = concept.isFavorite,
                isSeriesTab = isSeriesTab,
            ),
        )

    /**
     * Only the Selected subtype is tracked; other filter events fall through to Unit.
     */
    private suspend fun trackOpenFilterEvent(event: ConceptUiStateMachine.Event.OpenFilterEvent) {
        when (event) {
            is OpenFilterEvent.Selected -> trackOpenFilter(event.concept, event.filterPosition)
            else -> Unit
        }
    }

    /**
     * Favorite events go to the favorite use case rather than the show-screen one.
     * ConceptEvent.OpenFilter.Selected reaches the same trackOpenFilter as
     * OpenFilterEvent.Selected, so both paths produce identical filter records.
     */
    private suspend fun trackScreenEvent(event: ConceptUiStateMachine.Event.ConceptEvent) {
        when (event) {
            is ConceptEvent.ShowScreen -> trackShowScreen(event.concept)
            is ConceptEvent.SearchDiffusionsClick -> trackShowScreenUseCase(TrackedEvent.SearchDiffusionsClickEvent)
            is ConceptEvent.ShowScreenWithFlag -> trackShowScreenWithFlag(event.concept, event.flag)
            is ConceptEvent.Favorite -> trackFavoriteConceptUseCase.track(event.concept)
            is ConceptEvent.OpenFilter.Selected -> trackOpenFilter(
                event.concept,
                event.filterPosition,
            )
            else -> Unit
        }
    }
}
