/*
 * Maps the listening-history state machine's output to ListeningHistoryUiModel values.
 * UiMapperFactory holds the injected formatters and pairs them with the event handler given at
 * creation, so each view model gets its own mapper. toUiState picks loading, error, empty or
 * content; content builds one playlist spanning every loaded episode, a section per group, and an
 * optional load-more row. Every callback forwards a UiEvent to that one handler.
 */
package uimapper

import android.content.Context
import app.progress.UiAction
import com.talviren.design.utils.ClickAction
import com.talviren.domain.player.playlist.Playlist
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.concept.model.ConceptExpressionTitleStyle
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.Section
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.State
import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.UiEvent
import episode.DownloadImageIdMapper
import expression.ExpressionItem
import javax.inject.Inject
import listeninghistory.ListeningHistoryItem
import listeninghistory.ListeningHistoryUiModel
import player.PlayerStateEntity
import progressmapper.DynamicProgressCirclePropertyMapper

/** Builds the listening history's UI mapper for one view model. */
class UiMapperFactory @Inject constructor(
    private val context: Context,
    private val dateUiMapper: DateUiMapper,
    private val durationUiMapper: DurationUiMapper,
    private val progressMapper: DynamicProgressCirclePropertyMapper,
) {
    /** [eventHandler] gets the events the screen's actions send (the view model itself). */
    fun create(eventHandler: UiEventHandler<UiEvent>) =
        ListeningHistoryUiMapper(context, dateUiMapper, durationUiMapper, progressMapper, eventHandler)
}

/** Turns the history state machine's state into what the screen shows; every action goes to [eventHandler]. */
class ListeningHistoryUiMapper(
    private val context: Context,
    private val dateUiMapper: DateUiMapper,
    private val durationUiMapper: DurationUiMapper,
    private val progressMapper: DynamicProgressCirclePropertyMapper,
    private val eventHandler: UiEventHandler<UiEvent>,
) {
    /**
     * Built once and shared by every model this mapper returns, so all back buttons dispatch the
     * same Dismiss event.
     */
    private val back = { eventHandler.handle(UiEvent.Click.Dismiss) }

    /**
     * Idle and Progress both show loading, and Error retries by sending ScreenView. Data counts as
     * empty when every section list is empty, which includes a page with no sections at all,
     * because all returns true on an empty collection.
     */
    fun toUiState(state: State): ListeningHistoryUiModel = when (state) {
        State.Idle, is State.Progress -> ListeningHistoryUiModel.Loading(back)
        is State.Error -> ListeningHistoryUiModel.Error(retryAction = { eventHandler.handle(UiEvent.Click.ScreenView) }, backAction = back)
        is State.Data -> if (state.richExpressionsPage.expressions.values.all { it.isEmpty() }) {
            ListeningHistoryUiModel.Empty(back)
        } else {
            ListeningHistoryUiModel.Content(items(state), back)
        }
    }

    /**
     * Ids and the playlist are computed across all sections before any row is built, so every
     * episode's events carry the full id list, not just the ids of its own section.
     */
    private fun items(state: State.Data): List<ListeningHistoryItem> = buildList {
        // Ids are flattened in map iteration order; for example, sections TODAY [a, b] and WEEK
        // [c] give [a, b, c], which becomes both the playlist content and the list passed with
        // swipe and details clicks.
        val expressionIds = state.richExpressionsPage.expressions.values.flatten().map { it.expression.id }
        // One playlist instance is shared by all rows, so every play click carries the same
        // playlist of all loaded ids.
        val playlist = Playlist(
            slug = "listening_history",
            label = context.getString(R.string.listening_history_page_title),
            diffusionIds = expressionIds,
        )
        state.richExpressionsPage.expressions.forEach { (section, sectionItems) ->
            add(
                ListeningHistoryItem.Section(
                    title = context.getString(sectionTitle(section)),
                    episodes = sectionItems.map { episode(it, expressionIds, playlist, state.playerStateEntity) },
                ),
            )
        }
        // A load-more row is appended last, and only when nextIndex is non-null; its event carries
        // the current listenings together with that index.
        state.richExpressionsPage.nextIndex?.let { nextIndex ->
            add(ListeningHistoryItem.LoadMoreItem(action(UiEvent.Click.LoadMoreExpression(state.listenings, nextIndex))))
        }
    }

    /**
     * Section keys must be enum constant names; valueOf throws IllegalArgumentException for any
     * other string, such as a lower-case today, and that failure aborts the whole mapping.
     */
    private fun sectionTitle(section: String) = when (Section.valueOf(section)) {
        Section.TODAY -> R.string.listening_history_section_today
        Section.YESTERDAY -> R.string.listening_history_section_yesterday
        Section.WEEK -> R.string.listening_history_section_week
        Section.MONTH -> R.string.listening_history_section_month
        Section.MORE_THAN_MONTH -> R.string.listening_history_section_more_than_month
    }

    private fun episode(
        item: ExpressionItem,
        expressionIds: List<String>,
        playlist: Playlist,
        playerState: PlayerStateEntity?,
    ): ListeningHistoryItem.Episode {
        val expression = item.expression
        // The row tap sends Swipe, the card tap sends OpenExpressionDetails, and the button sends
        // PlayExpression. A missing date or duration becomes an empty string, a missing image URL
        // leaves image null, and download is always null; progress is keyed by expression id and
        // uses the current player state.
        return ListeningHistoryItem.Episode(
            id = expression.id,
            clickAction = send(UiEvent.Click.Swipe(expression, item.concept, expressionIds)),
            episode = DownloadImageIdMapper(
                title = expression.title,
                subtitle = item.concept.title,
                details = expression.broadcastDate?.let { dateUiMapper.format(it, relative = false) }.orEmpty(),
                duration = expression.duration?.let { durationUiMapper.formatDuration(it) }.orEmpty(),
                image = item.concept.imageUrl?.let { DownloadImageIdMapper.Image(it) },
                titleStyle = ConceptExpressionTitleStyle.Normal,
                progressProperty = progressMapper.buildProgress(expression.id, item.station, null, playerState, true),
                download = null,
                onClick = send(UiEvent.Click.OpenExpressionDetails(expression, item.concept, expressionIds)),
                onButtonClick = send(UiEvent.Click.PlayExpression(expression, item.concept, playlist)),
            ),
        )
    }

    /**
     * Each call creates a new ClickAction capturing one event, so no two rows share a callback.
     */
    private fun send(event: UiEvent) = ClickAction { eventHandler.handle(event) }

    /**
     * Forwards the event the same way send does, but as a UiAction, because that is the type
     * LoadMoreItem takes.
     */
    private fun action(event: UiEvent) = object : UiAction {
        override fun execute() = eventHandler.handle(event)
    }
}
