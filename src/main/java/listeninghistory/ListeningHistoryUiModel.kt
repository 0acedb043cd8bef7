/*
 * Models the listening history screen as one of four states, and each state carries the back
 * action. The content state holds rows of two kinds: a titled section with its episodes, or a
 * load-more trigger placed at the end of the list. Error adds a retry action, while Loading and
 * Empty carry nothing else.
 */
package listeninghistory

import app.progress.UiAction
import com.talviren.design.utils.ClickAction
import episode.DownloadImageIdMapper

/**
 * What the listening history screen shows; [backAction] leaves the screen from every state.
 */
sealed class ListeningHistoryUiModel(val backAction: () -> Unit) {
    class Loading(backAction: () -> Unit) : ListeningHistoryUiModel(backAction)

    /** The history's rows, section by section, in listening order. */
    class Content(val items: List<ListeningHistoryItem>, backAction: () -> Unit) : ListeningHistoryUiModel(backAction)

    /**
     * Retry is kept apart from back, so an error screen can offer both.
     */
    class Error(val retryAction: () -> Unit, backAction: () -> Unit) : ListeningHistoryUiModel(backAction)

    class Empty(backAction: () -> Unit) : ListeningHistoryUiModel(backAction)
}

/** A row of the history list: a dated section with its episodes, or the trigger of the next page. */
sealed interface ListeningHistoryItem {
    data class Section(val title: String, val episodes: List<Episode>) : ListeningHistoryItem

    /** Composed at the end of the list; its action loads the next page. */
    class LoadMoreItem(val loadMoreAction: UiAction) : ListeningHistoryItem

    /** An episode row; [clickAction] runs when the row is swiped away (removed from the history). */
    data class Episode(val id: String, val clickAction: ClickAction?, val episode: DownloadImageIdMapper)
}
