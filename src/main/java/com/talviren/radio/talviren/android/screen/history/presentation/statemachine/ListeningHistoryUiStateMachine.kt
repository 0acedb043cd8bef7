/*
 * Turns the listening-history screen's events into new immutable State values, with no state kept
 * between calls. Expression updates go through UpdateExpressionUseCase, and repeated items in a
 * new page are reported through AnalyticManager. A ScreenView click resets to Idle, and a Progress
 * load result sets the listenings or an Error. The first Expressions result then turns Progress
 * into Data, and later ones merge further pages into it. Player updates and swipes change only a
 * Data state, so callers must feed each returned State into the next reduce call.
 */
package com.talviren.radio.talviren.android.screen.history.presentation.statemachine

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.utils.extension.trackNonFatalException
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.expression.ExpressionUpdate
import expression.ExpressionItem
import player.PlayerStateEntity
import usecase.UpdateExpressionUseCase
import javax.inject.Inject

class ListeningHistoryUiStateMachine @Inject constructor(
    private val updateExpressionUseCase: UpdateExpressionUseCase,
    private val analyticManager: AnalyticManager,
) {

    /** Current UI state owned by the state machine. */
    sealed interface State {
        object Idle : State
        data class Progress(val listenings: List<Any>) : State
        /**
         * Built only from Progress by toDataState, so listenings carries over; playerStateEntity
         * stays null until a PlayerState update arrives.
         */
        data class Data(
            val listenings: List<Any>,
            val richExpressionsPage: RichExpressionsPage,
            val playerStateEntity: PlayerStateEntity? = null,
        ) : State
        data class Error(val throwable: Throwable) : State
    }

    /** Events processed by the state machine. */
    sealed interface UiEvent {
        sealed interface Click : UiEvent {
            object ScreenView : Click
            object Dismiss : Click
            data class LoadMoreExpression(val listenings: List<Any>, val nextIndex: Int) : Click
            data class OpenExpressionDetails(val expression: ExpressionEntity, val concept: Concept, val expressionIds: List<String>) : Click
            data class Swipe(val expression: ExpressionEntity, val concept: Concept, val expressionIds: List<String>) : Click
            data class PlayExpression(val expression: ExpressionEntity, val concept: Concept, val playlist: Playlist) : Click
        }

        sealed interface LoadResult : UiEvent {
            data class Progress(
                val listenings: Result<List<Any>>,
            ) : LoadResult

            data class Expressions(
                val richExpressionsPage: Result<RichExpressionsPage>,
            ) : LoadResult
        }

        sealed interface PlayerUpdate : UiEvent {
            data class Expression(
                val update: ExpressionUpdate,
            ) : PlayerUpdate

            data class PlayerState(
                val playerStateEntity: PlayerStateEntity,
            ) : PlayerUpdate
        }
    }

    enum class Section {
        TODAY,
        YESTERDAY,
        WEEK,
        MONTH,
        MORE_THAN_MONTH,
    }

    /**
     * The same type holds both one fetched page and the accumulated pages inside Data, where
     * nextIndex is always replaced by the newest page's value.
     */
    data class RichExpressionsPage(
        val expressions: Map<String, List<ExpressionItem>>,
        val nextIndex: Int?,
    )

    fun reduce(
        state: State,
        event: UiEvent,
    ): State = when (event) {
        /**
         * Matched before the general Click branch, so ScreenView resets any state, Data included,
         * to Idle; placed after that branch it could never be reached.
         */
        UiEvent.Click.ScreenView -> State.Idle
        is UiEvent.LoadResult -> reduceLoad(state, event)
        is UiEvent.PlayerUpdate -> reduceUpdate(state, event)
        is UiEvent.Click -> reduceAction(state, event)
    }

    private fun reduceLoad(state: State, result: UiEvent.LoadResult): State = when (result) {
        is UiEvent.LoadResult.Progress -> {
            // A Progress result replaces whatever state is current, so one arriving during Data
            // drops the loaded pages; a failed Result becomes Error.
            result.listenings
                .map { listenings -> State.Progress(listenings) }
                .getOrElse { exception -> State.Error(exception) }
        }

        is UiEvent.LoadResult.Expressions -> when (state) {
            is State.Progress -> toDataState(result, state.listenings)
            is State.Data -> applyExpressionsPage(state, result)
            // Expression pages that arrive before the listenings or after an error are dropped.
            State.Idle,
            is State.Error,
            -> state
        }
    }

    /**
     * Merges a later page into Data while keeping listenings and player state; a failed page
     * replaces all loaded data with Error.
     */
    private fun applyExpressionsPage(
        state: State.Data,
        expressionResult: UiEvent.LoadResult.Expressions,
    ): State = expressionResult.richExpressionsPage
        .map { page ->
            state.copy(
                richExpressionsPage = state.richExpressionsPage.copy(
                    expressions = mergeExpressions(state.richExpressionsPage, page),
                    nextIndex = page.nextIndex,
                ),
            )
        }
        .getOrElse { exception -> State.Error(exception) }

    private fun mergeExpressions(
        currentPage: RichExpressionsPage,
        nextPage: RichExpressionsPage,
    ): Map<String, List<ExpressionItem>> {
        // Detection uses whole-item equality, while the clean-up below keys on expression id, so
        // items sharing an id but otherwise different stay when no exact repeat is found.
        val hasDuplicateExpressions = checkDuplicateExpressions(
            currentExpressions = currentPage.expressions,
            nextExpressions = nextPage.expressions,
        )

        return if (hasDuplicateExpressions) {
            // Keep only the first item of each expression id within a section
            currentPage.expressions.combineExpressionMaps(
                nextPage = nextPage.expressions,
            ).mapValues { (_, sectionItems) ->
                sectionItems.distinctBy { item -> item.expression.id }
            }
        } else {
            currentPage.expressions.combineExpressionMaps(
                nextPage = nextPage.expressions,
            )
        }
    }

    /**
     * Runs every item in every section through the use case with the same update, keeping section
     * keys and item order; updateExpression decides whether an item changes.
     */
    private fun applyUpdate(
        state: State.Data,
        update: ExpressionUpdate,
    ) = state.copy(
        richExpressionsPage = state.richExpressionsPage.copy(
            expressions = state.richExpressionsPage.expressions.mapValues { (_, sectionItems) ->
                sectionItems.map { item ->
                    item.copy(
                        expression = updateExpressionUseCase.updateExpression(
                            expressionApi = update,
                            entity = item.expression,
                        ),
                    )
                }
            },
        ),
    )

    private fun toDataState(
        expressionsResult: UiEvent.LoadResult.Expressions,
        listenings: List<Any>,
    ): State = expressionsResult.richExpressionsPage
        .map { richExpressionsPage ->
            State.Data(
                listenings = listenings,
                richExpressionsPage = richExpressionsPage,
            )
        }
        .getOrElse { exception -> State.Error(exception) }

    /**
     * Compares each new item with all current items across sections, so 50 loaded and 20 new items
     * take up to 1000 comparisons.
     */
    private fun checkDuplicateExpressions(
        currentExpressions: Map<String, List<ExpressionItem>>,
        nextExpressions: Map<String, List<ExpressionItem>>,
    ): Boolean {
        val currentItems = currentExpressions.values.flatten()
        val nextItems = nextExpressions.values.flatten()

        val duplicateExpression = nextItems.firstOrNull { nextItem ->
            currentItems.any { currentItem ->
                currentItem == nextItem
            }
        }

        return if (duplicateExpression != null) {
            // Only the first repeated item is named in the tracked exception; reduction continues
            // and the merge then deduplicates.
            analyticManager.trackNonFatalException(
                IllegalStateException(
                    "The new fetched page contains duplicate expression item : " +
                        "$duplicateExpression",
                ),
            )
            true
        } else {
            false
        }
    }

    /**
     * Player events outside Data are discarded, so a player state received during Progress is not
     * carried into the later Data state.
     */
    private fun reduceUpdate(state: State, update: UiEvent.PlayerUpdate): State = when (state) {
        is State.Data -> when (update) {
            is UiEvent.PlayerUpdate.PlayerState -> state.copy(playerStateEntity = update.playerStateEntity)
            is UiEvent.PlayerUpdate.Expression -> applyUpdate(
                state = state,
                update = update.update,
            )
        }

        else -> state
    }

    /**
     * Of the clicks, only a Swipe on Data changes state; details, play, dismiss and load-more
     * clicks return the state unchanged here.
     */
    private fun reduceAction(state: State, action: UiEvent.Click): State = when {
        state !is State.Data -> state
        action !is UiEvent.Click.Swipe -> state
        else -> state.withExpressionId(action.expression.id)
    }

    /**
     * Removes the swiped expression id from the accumulated page through removeRichExpression,
     * keeping listenings and player state.
     */
    private fun State.Data.withExpressionId(expressionId: String) = copy(
        richExpressionsPage = richExpressionsPage.removeRichExpression(
            expressionId = expressionId,
        ),
    )
}
