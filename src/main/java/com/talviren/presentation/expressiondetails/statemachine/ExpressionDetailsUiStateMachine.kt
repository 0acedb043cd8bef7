/*
 * Defines the events and states of the expression details screen and reduces them with a pure
 * function. recomputeState takes the current State and one Event and returns the next one. A
 * request with an expression id leads to Loading, and the details result to Loaded or Error.
 * Station, download, concept, follow and player events only patch a Loaded state and leave any
 * other state as it is, and user events other than ExpressionRequest change nothing.
 */
package com.talviren.presentation.expressiondetails.statemachine

import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.expression.AodDiffusionResponse
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.station.Station
import eg.ExpressionDetails
import javax.inject.Inject
import player.PlayerStateEntity

/** What the expression details screen and its handlers send. */
sealed interface Event {
    sealed interface UserEvent : Event {
        /** The expression [expressionId] to show, or the station's details when it is null. */
        data class ExpressionRequest(
            val stationId: String?,
            val expressionId: String?,
            val autoPlay: Boolean,
            val playlist: Playlist?,
        ) : UserEvent

        data class FollowConceptRequest(val concept: Concept) : UserEvent
        data class NavigateRequest(val expressionId: String, val slug: String?, val playlist: Playlist?) : UserEvent
        data class NavigateToPageRequest(val page: String) : UserEvent
        data object DismissRequest : UserEvent
    }

    sealed interface DataLoaded : Event {
        /**
         * A failed expressionDetails result turns the screen into Error.
         */
        data class ExpressionDetailsLoaded(
            val id: String,
            val stationId: String?,
            val autoPlay: Boolean,
            val playlist: Playlist?,
            val expressionDetails: Result<AodDiffusionResponse>,
        ) : DataLoaded {
            /**
             * Another name for expressionDetails; recomputeState reads this one.
             */
            val result: Result<AodDiffusionResponse> get() = expressionDetails
        }

        /** [station] is null when no station has that id. */
        data class StationLoaded(val id: String, val station: Station?) : DataLoaded
        data class DownloadAvailabilityLoaded(val hasDownloadAvailable: Boolean) : DataLoaded
        data class ConceptDetailsLoaded(val concept: Concept) : DataLoaded
    }

    sealed interface FollowStateChanged : Event {
        /**
         * Applied only when slug matches the loaded concept's slug, so a change for another
         * concept is ignored.
         */
        data class ConceptFollowChanged(val slug: String, val isFollowed: Boolean) : FollowStateChanged
    }

    data class ExpressionUpdated(val update: ExpressionDetails) : Event
    data class PlayerStateUpdated(val playerState: PlayerStateEntity) : Event
}

/**
 * Initial before any request, Loading while the expression is fetched, Error after a failed fetch
 * and Loaded once it arrives.
 */
sealed interface State {
    data object Initial : State
    data object Loading : State
    data object Error : State

    /**
     * The defaulted fields start empty and later events fill them in; a new details result
     * rebuilds this state and drops them.
     */
    data class Loaded(
        val expression: ExpressionEntity,
        val concept: Concept,
        val playlist: Playlist?,
        val station: Station? = null,
        val hasDownloadAvailable: Boolean = false,
        val playerState: PlayerStateEntity? = null,
    ) : State
}

/**
 * The expression details screen: loading until the expression arrives, then the expression with
 * its concept, kept up to date by the station, download, concept and player events.
 */
class ExpressionDetailsUiStateMachine @Inject constructor() {
    /**
     * An ExpressionRequest without an expressionId keeps the old state, so it shows no skeleton. A
     * details result replaces any state, even a Loaded one. Concept details replace the loaded
     * concept only when the ids are equal, and are ignored otherwise.
     */
    fun recomputeState(oldState: State, event: Event): State = when (event) {
        is Event.UserEvent.ExpressionRequest -> if (event.expressionId != null) State.Loading else oldState
        is Event.DataLoaded.ExpressionDetailsLoaded -> event.result.fold(
            onSuccess = { State.Loaded(it.expression, it.concept, event.playlist) },
            onFailure = { State.Error },
        )
        is Event.DataLoaded.StationLoaded -> (oldState as? State.Loaded)?.copy(station = event.station) ?: oldState
        is Event.DataLoaded.DownloadAvailabilityLoaded ->
            (oldState as? State.Loaded)?.copy(hasDownloadAvailable = event.hasDownloadAvailable) ?: oldState
        is Event.DataLoaded.ConceptDetailsLoaded ->
            (oldState as? State.Loaded)?.takeIf { it.concept.id == event.concept.id }?.copy(concept = event.concept)
                ?: oldState
        is Event.FollowStateChanged.ConceptFollowChanged ->
            (oldState as? State.Loaded)?.takeIf { it.concept.slug == event.slug }
                ?.let { it.copy(concept = it.concept.copy(isFavorite = event.isFollowed)) }
                ?: oldState
        is Event.ExpressionUpdated -> {
            // Only the Update kind carries an id and a change; any other ExpressionDetails leaves
            // the state unchanged, as does an Update for a different expression id.
            val update = event.update as? ExpressionDetails.Update
            (oldState as? State.Loaded)?.takeIf { update != null && it.expression.id == update.id }?.let {
                // A Created change marks the expression Downloaded, and every other change marks
                // it NotDownloaded.
                val status = if (update?.change == ExpressionDetails.Change.Created) {
                    ExpressionEntity.DownloadStatus.Downloaded
                } else {
                    ExpressionEntity.DownloadStatus.NotDownloaded
                }
                it.copy(expression = it.expression.copy(downloadStatus = status))
            } ?: oldState
        }
        is Event.PlayerStateUpdated -> (oldState as? State.Loaded)?.copy(playerState = event.playerState) ?: oldState
        else -> oldState
    }
}
