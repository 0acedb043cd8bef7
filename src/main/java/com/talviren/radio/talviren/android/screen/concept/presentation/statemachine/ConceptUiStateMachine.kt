/*
 * Reduces the concept screen's events to one of two states: nothing loaded yet, or a loaded
 * concept. Only three events change that state. A successful concept fetch replaces the state
 * whole. An UpdateConcept carrying the loaded concept's id swaps that concept in. A
 * FollowResult.Updated changes the loaded concept's favourite flag. Every other event returns the
 * very state passed in, so while nothing is loaded only the concept fetch can leave Initial.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.statemachine

import com.talviren.domain.concept.ConceptFilter
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.settings.model.UserPreferenceEntity.AutoplayOrder
import com.talviren.domain.station.Station
import javax.inject.Inject
import player.PlayerStateEntity

/**
 * The concept screen's state. ConceptViewModel folds every event into it with [recomputeState], in
 * the order the events arrive; the side effects of an event (fetches, navigation, tracking) are run
 * by the event handlers, never here. The state holds only the loaded concept.
 *
 * The events are the ones the user and fetch event handlers send, the tracker reads and the view
 * model starts with. Events that only ask for something (navigation, share, a fetch) leave the
 * state as it is; their results come back as fetch events.
 */
class ConceptUiStateMachine @Inject constructor() {

    /**
     * Events fall into four branches: ConceptEvent, FetchEvent, InternalEvent and UiEvent.
     * FollowResult and FollowStateEvent sit under InternalEvent, and OpenFilterEvent under
     * UiEvent. recomputeState matches on the concrete type alone and never on the branch.
     */
    sealed interface Event {

        /** What the user asks for, and the updates the fetch handler listens to. */
        sealed interface ConceptEvent : Event {
            /**
             * Only timeMarker may be null. Like every ConceptEvent except UpdateConcept, it leaves
             * the state as it is.
             */
            data class Start(val conceptId: String, val stationId: String, val timeMarker: String?) : ConceptEvent
            data class ConceptRequested(val conceptId: String, val parentConceptId: String?) : ConceptEvent
            data class ConceptIdRequested(val conceptId: String) : ConceptEvent
            data class ConceptLoadFailed(val mainConceptId: String, val conceptId: String) : ConceptEvent
            data class ExpressionsRequested(
                val concept: String,
                val parentConcept: String?,
                val expressionId: String?,
                val filter: ConceptFilter?,
            ) : ConceptEvent
            /**
             * Has the same fields as ExpressionsRequested but is a type of its own, so the two
             * never compare equal, even with identical values.
             */
            data class ExpressionsRetryRequested(
                val concept: String,
                val parentConcept: String?,
                val expressionId: String?,
                val filter: ConceptFilter?,
            ) : ConceptEvent
            /**
             * Unlike expressionId, seriesId is required here.
             */
            data class SeriesRequested(
                val concept: String,
                val parentConcept: String?,
                val seriesId: String,
                val expressionId: String?,
                val filter: ConceptFilter?,
            ) : ConceptEvent
            data class FollowRequested(val concept: Concept) : ConceptEvent
            data class FollowStateRequested(val concept: Concept, val isFavorite: Boolean) : ConceptEvent
            data class NavigationRequested(val concept: Concept) : ConceptEvent
            /**
             * Taking a State.Loaded means a share can only be built once a concept has loaded.
             */
            data class ShareRequested(val mainConceptId: String, val screen: State.Loaded) : ConceptEvent
            data object BackRequested : ConceptEvent
            data object DismissRequested : ConceptEvent
            data class OpenRequested(
                val mainConceptId: String,
                val parentConceptId: String?,
                val expressionId: String,
            ) : ConceptEvent
            data object InitializeRequested : ConceptEvent

            /**
             * Declaring concept and filter here lets a handler read both without matching on
             * Applied, the one subtype.
             */
            sealed interface FilterRequested : ConceptEvent {
                val concept: Concept
                val filter: ConceptFilter

                data class Applied(override val concept: Concept, override val filter: ConceptFilter) : FilterRequested
            }

            data class ParentConceptSelected(val stationId: String, val parentConceptId: String) : ConceptEvent
            data class UpdateConcept(val concept: Concept) : ConceptEvent

            /** [expression]: an updated expression as the expression-updates use case emits it. */
            data class UpdateExpression(val expression: Any) : ConceptEvent

            /** [playerState]: the player's state as the player-state use case emits it. */
            data class PlayerStateFetched(val playerState: PlayerStateEntity?) : ConceptEvent

            // Sent for tracking only.
            data class ShowScreen(val concept: Concept) : ConceptEvent
            data class ShowScreenWithFlag(val concept: Concept, val flag: Boolean) : ConceptEvent
            data object SearchDiffusionsClick : ConceptEvent
            data class Favorite(val concept: Concept) : ConceptEvent

            sealed interface OpenFilter : ConceptEvent {
                data class Selected(val concept: Concept, val filterPosition: Int) : OpenFilter
            }
        }

        /** Results of the fetches. */
        sealed interface FetchEvent : Event {
            /**
             * The concept arrives as a Result, so a failed fetch still reaches recomputeState,
             * which then keeps whatever state it had.
             */
            data class ConceptFetchRequest(
                val conceptId: String,
                val concept: Result<Concept>,
                val needToShowFavoriteOnboardingModal: Boolean,
                val parentConceptId: String?,
                val autoPlayOrder: AutoplayOrder,
            ) : FetchEvent

            /**
             * Sent with [parentConcept] once the parent concept is fetched, and with
             * [needToShowFavoriteOnboarding] when the screen is initialized.
             */
            data class ParentConceptFetched(
                val conceptId: String? = null,
                val parentConcept: Result<Concept>? = null,
                val needToShowFavoriteOnboarding: Boolean? = null,
            ) : FetchEvent

            data class StationFetched(val stationId: String, val station: Station?) : FetchEvent

            /**
             * isFilterApplied and launchFirst default to false, so a plain fetch sets neither.
             */
            data class ExpressionsFetched(
                val mainConceptId: String,
                val filter: ConceptFilter?,
                val expressions: Result<*>,
                val isFilterApplied: Boolean = false,
                val launchFirst: Boolean = false,
            ) : FetchEvent

            data class SeriesFetched(
                val mainConceptId: String,
                val filter: ConceptFilter?,
                val concept: Result<*>,
                val parentConceptId: String? = null,
                val seriesId: String? = null,
                // Empty when a filter refetches the series: the show tracker then finds no station
                // and sends no view.
                val stationId: String = "",
                val showTitle: String = "",
                val isFilterApplied: Boolean = false,
                val launchFirst: Boolean = false,
            ) : FetchEvent

            data class HasAnyDownloadFetched(val hasAnyDownload: Boolean) : FetchEvent
        }

        /** Events that only change the state. */
        sealed interface InternalEvent : Event

        /** Events the screen shows as a one-shot message (ConceptViewModel maps them). */
        sealed interface UiEvent : Event

        /**
         * Cancelled leaves the state untouched. Updated sets isFavorite on whichever concept is
         * loaded, and has no effect before a load.
         */
        sealed interface FollowResult : InternalEvent {
            data object Cancelled : FollowResult
            data class Updated(val seriesId: String?, val isFavorite: Boolean) : FollowResult
        }

        /**
         * recomputeState returns the state unchanged for Changed; the follow count is not stored
         * in State.
         */
        sealed interface FollowStateEvent : InternalEvent {
            /** [state]: 1 when the concept is followed, 0 otherwise. */
            data class Changed(val state: Int) : FollowStateEvent
        }

        /**
         * Carries the same fields as OpenFilter.Selected, but sits under UiEvent rather than
         * ConceptEvent.
         */
        sealed interface OpenFilterEvent : UiEvent {
            data class Selected(val concept: Concept, val filterPosition: Int) : OpenFilterEvent
        }
    }

    /** The loaded concept, which ShareRequested reads. */
    sealed interface State {
        /**
         * Kept for every event until a ConceptFetchRequest succeeds.
         */
        data object Initial : State

        /**
         * A later successful fetch replaces this concept, even when it has a different id.
         */
        data class Loaded(val concept: Concept) : State
    }

    /**
     * A pure function of its two arguments: it reads no field and keeps nothing, so one instance
     * can serve any number of screens. From Initial, a ConceptFetchRequest with a failed Result
     * returns Initial, and one with Result.success(c) returns Loaded(c). Any other event returns
     * Initial unchanged, because only Loaded states reach recomputeLoaded.
     */
    fun recomputeState(state: State, event: Event): State = when (event) {
        is Event.FetchEvent.ConceptFetchRequest -> event.concept.fold(
            onSuccess = { concept -> State.Loaded(concept) },
            onFailure = { state },
        )
        else -> if (state is State.Loaded) recomputeLoaded(state, event) else state
    }

    /**
     * UpdateConcept applies only when the ids match: with concept "a" loaded, an update for "b"
     * returns the same state. FollowResult.Updated copies the concept with only isFavorite
     * changed, so every other field stays as loaded.
     */
    private fun recomputeLoaded(state: State.Loaded, event: Event): State.Loaded = when (event) {
        is Event.ConceptEvent.UpdateConcept ->
            if (event.concept.id == state.concept.id) state.copy(concept = event.concept) else state
        is Event.FollowResult.Updated -> state.copy(concept = state.concept.copy(isFavorite = event.isFavorite))
        else -> state
    }
}
