/*
 * Turns concept-screen user events into side effects: it calls domain use cases to load a concept,
 * its expressions and its series, or to toggle a favorite, then reports each result back to the
 * state machine as a new event through the injected UiEventHandler. Navigation, share, back and
 * close events go straight to ConceptNavigator and produce no event. The only mutable state is the
 * job field, which is shared between followConcept and observeUserAuthentication. A follow made
 * without library access parks a collector on the authentication flow, and that collector repeats
 * the follow once the user signs in.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import com.talviren.domain.utils.CoroutineDispatcherProvider
import bn.ConceptNavigator
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.BackRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.ConceptIdRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.ConceptLoadFailed
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.ConceptRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.DismissRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.ExpressionsRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.ExpressionsRetryRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.FilterRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.FollowRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.FollowStateRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.InitializeRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.NavigationRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.OpenRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.SeriesRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent.ShareRequested
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FollowResult
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FollowStateEvent
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FetchEvent.ConceptFetchRequest
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FetchEvent.ExpressionsFetched
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FetchEvent.ParentConceptFetched
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.FetchEvent.SeriesFetched
import com.talviren.domain.concept.ConceptFilter
import com.talviren.domain.concept.GetConceptSeriesUseCase
import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.concept.ToggleFavoriteConceptUseCase
import com.talviren.domain.content.usecase.GetConceptExpressionsUseCase
import com.talviren.domain.favoriteonboarding.usecase.NeedToShowFavoriteOnboardingUseCase
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.library.usecase.LibraryFeature
import com.talviren.domain.settings.usecase.GetConceptAutoPlayOrderUseCase
import dk.FavoriteConceptSynchronizer
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talviren.presentation.UiEventHandler
import com.talviren.domain.favoriteonboarding.usecase.FavoriteOnboardingHasBeenShownUseCase

/**
 * The constructor only stores its collaborators, and none of them is called until handleUserEvent
 * runs.
 */
class ConceptUiUserEventHandler(
    private val eventHandler: UiEventHandler<ConceptUiStateMachine.Event>,
    internal val conceptNavigator: ConceptNavigator,
    private val getConceptExpressionsUseCase: GetConceptExpressionsUseCase,
    private val getConceptSeriesUseCase: GetConceptSeriesUseCase,
    private val getConceptUseCase: GetConceptUseCase,
    internal val needToShowFavoriteOnboardingUseCase: NeedToShowFavoriteOnboardingUseCase,
    private val toggleFavoriteConceptUseCase: ToggleFavoriteConceptUseCase,
    private val favoriteOnboardingHasBeenShownUseCase: FavoriteOnboardingHasBeenShownUseCase,
    private val hasAccessToLibraryFeatureUseCase: HasAccessToLibraryFeatureUseCase,
    private val getConceptAutoPlayOrderUseCase: GetConceptAutoPlayOrderUseCase,
    internal val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val favoriteConceptSynchronizer: FavoriteConceptSynchronizer,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
) {
    /**
     * Holds the coroutine that watches authentication for a pending follow, and is set to null
     * once a follow toggle has finished.
     */
    private var job: Job? = null

    /**
     * Overwrites the reference without cancelling any job already stored, so the earlier coroutine
     * keeps running unless something else stops it.
     */
    internal fun setJob(job: Job) {
        this.job = job
    }

    /**
     * Suspends until the chosen work completes, so for a FollowRequested made without access the
     * call stays suspended until the user authenticates and the follow runs.
     */
    suspend fun handleUserEvent(event: ConceptEvent) {
        // ExpressionsRequested and ExpressionsRetryRequested take the same path with
        // isFilterApplied false, so the state machine tells a retry apart from the first request
        // only by the event it sent earlier.
        when (event) {
            is ConceptRequested -> fetchConcept(
                event.conceptId,
                event.parentConceptId,
            )

            is ConceptIdRequested -> fetchConcept(
                event.conceptId,
            )

            is ExpressionsRequested -> fetchExpressions(
                event.concept,
                event.parentConcept,
                event.expressionId,
                event.filter,
                isFilterApplied = false,
            )

            is ExpressionsRetryRequested -> fetchExpressions(
                event.concept,
                event.parentConcept,
                event.expressionId,
                event.filter,
                isFilterApplied = false,
            )

            is SeriesRequested -> fetchSeries(
                event.concept,
                event.parentConcept,
                event.seriesId,
                event.expressionId,
                event.filter,
                isFilterApplied = false,
            )

            is FollowRequested -> followConcept(
                suggestedConcept = event.concept,
            )

            is NavigationRequested -> conceptNavigator.navigateTo(event.concept)

            is ConceptLoadFailed -> conceptNavigator.openConcept(
                event.mainConceptId,
                event.conceptId,
                null,
                emptyList(),
            )

            is ShareRequested -> conceptNavigator.shareConcept(
                event.mainConceptId,
                event.screen.concept.isFavorite,
            )

            is BackRequested -> conceptNavigator.navigateBack()

            is DismissRequested -> withContext(coroutineDispatcherProvider.io) {
                // Closing runs on the io dispatcher and suspends the caller until close returns.
                conceptNavigator.close()
            }

            is OpenRequested -> conceptNavigator.openExpression(
                event.mainConceptId,
                event.parentConceptId,
                event.expressionId,
            )

            is InitializeRequested -> initialize()

            is FollowStateRequested -> emitFollowState(
                event.concept,
                event.isFavorite,
            )

            is FilterRequested -> applyFilter(
                event.concept,
                event.filter,
            )

            // No side effect here for Start, the updates and the tracking-only events.
            is ConceptEvent.Start,
            is ConceptEvent.ParentConceptSelected,
            is ConceptEvent.UpdateConcept,
            is ConceptEvent.UpdateExpression,
            is ConceptEvent.PlayerStateFetched,
            is ConceptEvent.ShowScreen,
            is ConceptEvent.ShowScreenWithFlag,
            is ConceptEvent.SearchDiffusionsClick,
            is ConceptEvent.Favorite,
            is ConceptEvent.OpenFilter -> Unit
        }
    }

    /**
     * Expressions are always refetched first, and series only when concept.hasExpressions is true;
     * both calls drop expressionId and mark isFilterApplied true. For a concept with
     * hasExpressions false, the state machine receives a single ExpressionsFetched and no
     * SeriesFetched.
     */
    private suspend fun applyFilter(concept: Concept, filter: ConceptFilter) {
        fetchExpressions(
            concept = concept.id,
            parentConcept = concept.parentConceptId,
            expressionId = null,
            filter = filter,
            isFilterApplied = true,
        )
        if (concept.hasExpressions) {
            fetchSeries(
                concept = concept.id,
                parentConcept = concept.parentConceptId,
                seriesId = concept.seriesReference,
                expressionId = null,
                filter = filter,
                isFilterApplied = true,
            )
        }
    }

    private suspend fun fetchConcept(conceptId: String, parentConceptId: String? = null) {
        // Three lookups run in order (concept, onboarding check on the main dispatcher, auto-play
        // order), and their results go into a single ConceptFetchRequest. The onboarding flag
        // lands in needToShowFavoriteOnboardingModal. For ConceptIdRequested, parentConceptId
        // keeps its null default.
        val concept = getConceptUseCase.fetchConcept(conceptId)
        val isFavorite = withContext(coroutineDispatcherProvider.main) {
            needToShowFavoriteOnboardingUseCase()
        }
        val autoPlayOrder = getConceptAutoPlayOrderUseCase.invoke()
        val event = ConceptFetchRequest(
            conceptId = conceptId,
            concept = concept,
            needToShowFavoriteOnboardingModal = isFavorite,
            parentConceptId = parentConceptId,
            autoPlayOrder = autoPlayOrder,
        )
        dispatchEvent(event)
    }

    private suspend fun fetchExpressions(
        concept: String,
        parentConcept: String?,
        expressionId: String?,
        filter: ConceptFilter?,
        isFilterApplied: Boolean,
    ) {
        // The use case takes its arguments as concept, expressionId, parentConcept, filter, which
        // is not this method's parameter order, so keep that order in mind when editing the call.
        val expressions = getConceptExpressionsUseCase.invoke(
            concept,
            expressionId,
            parentConcept,
            filter,
        )
        val event = ExpressionsFetched(
            mainConceptId = concept,
            filter = filter,
            isFilterApplied = isFilterApplied,
            expressions = expressions,
        )
        dispatchEvent(event)
    }

    /**
     * Called only from initialize; the ParentConceptFetched event it sends carries nothing but the
     * onboarding flag.
     */
    private suspend fun fetchNeedToShowFavoriteOnboarding() {
        val needToShowFavoriteOnboarding =
            withContext(coroutineDispatcherProvider.main) {
                needToShowFavoriteOnboardingUseCase()
            }
        val event = ParentConceptFetched(
            needToShowFavoriteOnboarding = needToShowFavoriteOnboarding,
        )
        dispatchEvent(event)
    }

    private suspend fun fetchSeries(
        concept: String,
        parentConcept: String?,
        seriesId: String,
        expressionId: String?,
        filter: ConceptFilter?,
        isFilterApplied: Boolean,
    ) {
        // parentConcept and seriesId are not passed to the use case; they only travel on to the
        // state machine inside SeriesFetched.
        val series = getConceptSeriesUseCase.fetchConceptSeries(
            concept,
            expressionId,
            filter,
        )
        val event = SeriesFetched(
            mainConceptId = concept,
            parentConceptId = parentConcept,
            seriesId = seriesId,
            filter = filter,
            isFilterApplied = isFilterApplied,
            concept = series,
        )
        dispatchEvent(event)
    }

    private suspend fun followConcept(
        suggestedConcept: Concept,
        isChained: Boolean = false,
    ) {
        // Access to the FavoritePodcasts library feature is what this method treats as being
        // authenticated.
        val isUserAuthenticated =
            hasAccessToLibraryFeatureUseCase(LibraryFeature.FavoritePodcasts)
        if (!isUserAuthenticated) {
            // Without access, retry the follow once the user is authenticated.
            coroutineScope {
                // coroutineScope waits for its launched child, so this call suspends until the
                // collector ends. The collector ends when the chained follow cancels job, and then
                // the return below skips the toggle here, because the chained call already did it.
                job = launch {
                    observeUserAuthentication(suggestedConcept)
                }
            }
            return
        }
        // A failed toggle gives null, and the event then falls back to the suggested concept's
        // current value. For example, if the toggle fails on a concept whose isFavorite is true,
        // Updated carries true, so the UI shows no change.
        val updatedConcept = toggleFavoriteConceptUseCase(suggestedConcept.id)
            .getOrNull()
        val isFavorite = updatedConcept?.isFavorite ?: suggestedConcept.isFavorite

        // A follow started by the authentication observer sends FollowResult.Cancelled instead of
        // Updated, so only a direct follow reports the new favorite state.
        if (isChained) {
            dispatchEvent(FollowResult.Cancelled)
        } else {
            dispatchEvent(
                FollowResult.Updated(
                    seriesId = suggestedConcept.seriesId,
                    isFavorite = isFavorite,
                ),
            )
        }

        // Synchronization runs after the result event whether or not the toggle succeeded.
        favoriteConceptSynchronizer.synchronize()

        // On the chained path, job is the very collector running this code, so cancelling it stops
        // further collection once it next suspends. On a direct follow it stops any observer left
        // from an earlier attempt.
        job?.cancel()
        job = null
    }

    /**
     * Sends two events in a fixed order: a filter reset with a default ConceptFilter, then the
     * follow state as 1 for favorite and 0 otherwise. The state comes from the isFavorite
     * argument, not from concept.isFavorite.
     */
    private fun emitFollowState(concept: Concept, isFavorite: Boolean) {
        dispatchEvent(FilterRequested.Applied(concept, filter = ConceptFilter()))
        dispatchEvent(
            event = FollowStateEvent.Changed(if (isFavorite) 1 else 0),
        )
    }

    /**
     * Every result reaches the state machine through this single synchronous call.
     */
    private fun dispatchEvent(event: ConceptUiStateMachine.Event) {
        eventHandler.handle(event)
    }

    private suspend fun initialize() {
        // Asks whether the onboarding needs showing, then marks it as shown.
        fetchNeedToShowFavoriteOnboarding()
        // Marking the onboarding as shown comes after the check, so the flag already dispatched
        // reflects the state before this call.
        favoriteOnboardingHasBeenShownUseCase()
    }

    /**
     * distinctUntilChanged keeps repeated true values from starting extra follows, and false
     * values are ignored. Collection lasts until the surrounding coroutine is cancelled, which the
     * chained followConcept does through job.
     */
    internal suspend fun observeUserAuthentication(concept: Concept) {
        isUserAuthenticatedFlowUseCase()
            .distinctUntilChanged()
            .collect { isUserAuthenticated ->
                if (isUserAuthenticated) {
                    followConcept(
                        suggestedConcept = concept,
                        isChained = true,
                    )
                }
            }
    }
}
