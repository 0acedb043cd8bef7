/*
 * Turns listening-history UI events into analytics calls. track moves onto the main dispatcher and
 * hands Click events to handleEvent, which picks a tracking path by subtype. Opening details,
 * play/pause and swipe each build a ListeningHistory record through buildAnalytic. These records
 * differ in their action and in which id list gives the position. A swipe also fires the separate
 * swipe-to-delete use case. The tracker holds no state of its own beyond its injected
 * dependencies.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic.DiffusionClickAnalyticData
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic.ListeningHistory
import com.talviren.domain.analytic.usecase.TrackExpressionSwipeToDeleteUseCase
import com.talviren.domain.analytic.usecase.TrackListeningHistoryScreenUseCase
import com.talviren.domain.analytic.usecase.TrackListeningHistoryScreenUseCase.ListeningHistoryAnalytic.ListeningHistoryScreen
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.UiEvent
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.UiEvent.Click
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.UiEvent.Click.OpenExpressionDetails
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.UiEvent.Click.PlayExpression
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.UiEvent.Click.ScreenView
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.UiEvent.Click.Swipe
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ListeningHistoryUiTracker
@Inject constructor(
    private val dispatchers: CoroutineDispatcherProvider,
    private val trackListeningHistoryScreenUseCase: TrackListeningHistoryScreenUseCase,
    private val trackExpressionClickUseCase: TrackDiffusionClickUseCase,
    private val trackExpressionSwipeToDeleteUseCase: TrackExpressionSwipeToDeleteUseCase
) {
    // Copies station, title, duration and broadcast date from the expression, and title and kind
    // from the concept; childPodcastTitle is always null. Position example: with expressionIds [a,
    // b, c] and expression id b, indexOf gives 1, so the position is 2; an id missing from the
    // list gives -1 + 1 = 0, which takeIf turns into null.
    private fun buildAnalytic(
        action: DiffusionClickAnalytic.Action,
        expression: ExpressionEntity,
        concept: Concept,
        expressionIds: List<String>
    ) = ListeningHistory(
        DiffusionClickAnalyticData(
            action = action,
            stationId = expression.stationId,
            diffusionTitle = expression.title,
            diffusionDurationInMillis = expression.duration,
            diffusionDate = expression.broadcastDate,
            podcastTitle = concept.title,
            childPodcastTitle = null,
            // 1-based position in the list, null when the expression is not in it
            diffusionPosition = (expressionIds.indexOf(expression.id) + 1).takeIf { it > 0 },
            showKind = concept.kind
        )
    )

    // Records a CLICK whose position comes from the id list carried by the click event itself.
    private fun trackClick(click: OpenExpressionDetails) =
        trackExpressionClickUseCase.trackClick(
            buildAnalytic(
                action = DiffusionClickAnalytic.Action.CLICK,
                expression = click.expression,
                concept = click.concept,
                expressionIds = click.expressionIds
            )
        )

    // Records PLAY_PAUSE; the position is looked up in the playlist's diffusionIds rather than in
    // a list carried directly on the event.
    private fun trackPlayPause(playPause: PlayExpression) =
        trackExpressionClickUseCase.trackClick(
            buildAnalytic(
                action = DiffusionClickAnalytic.Action.PLAY_PAUSE,
                expression = playPause.expression,
                concept = playPause.concept,
                expressionIds = playPause.playlist.diffusionIds
            )
        )

    // A swipe yields two analytics calls in this order: first the swipe-to-delete event, which
    // takes no data, then a DELETE click record built from the swiped expression.
    private fun trackDelete(swipe: Swipe) {
        trackExpressionSwipeToDeleteUseCase.track()
        trackExpressionClickUseCase.trackClick(
            buildAnalytic(
                action = DiffusionClickAnalytic.Action.DELETE,
                expression = swipe.expression,
                concept = swipe.concept,
                expressionIds = swipe.expressionIds
            )
        )
    }

    // Screen views carry no expression data, only the ListeningHistoryScreen analytic.
    private fun trackScreenView() = trackListeningHistoryScreenUseCase(ListeningHistoryScreen)

    // ScreenView counts as a screen view; user events other than these four send nothing.
    private fun handleEvent(event: Click) {
        when (event) {
            is ScreenView -> trackScreenView()
            is OpenExpressionDetails -> trackClick(event)
            is PlayExpression -> trackPlayPause(event)
            is Swipe -> trackDelete(event)
            else -> { /* Nothing */
            }
        }
    }

    // Suspends until the matching use case call returns; the switch to the main dispatcher happens
    // for every event, even those that end in the empty branch.
    suspend fun track(event: UiEvent) {
        // Use cases are always called on the main dispatcher, whatever context the caller runs in;
        // only Click reaches a use case.
        withContext(dispatchers.main) {
            when (event) {
                is Click -> handleEvent(event)
                else -> { /* Nothing */
                }
            }
        }
    }
}
