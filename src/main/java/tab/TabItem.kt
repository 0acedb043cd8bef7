/*
 * Describes each pager tab as a page state, a title and an optional callback. A tab defaults to an
 * empty title and to no callback, so nothing runs when its page is shown.
 */
package tab

import model.ConceptListItem

/**
 * A tab of the concept screen's pager: its [title] in the tab row, what its page shows, and what
 * runs when its page becomes the current one.
 */
data class TabItem(
    val contentState: TabContentState,
    val title: String = "",
    val shownCallback: ShownCallback? = null,
)

/** Runs each time the tab's page settles as the current page. */
fun interface ShownCallback {
    fun onShown()
}

/** What a concept tab's page shows: its rows once loaded, a skeleton while loading. */
sealed interface TabContentState {
    data object Loading : TabContentState

    /**
     * An empty list still counts as Loaded, not Loading.
     */
    data class Loaded(val items: List<ConceptListItem>) : TabContentState
}
