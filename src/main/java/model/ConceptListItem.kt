/*
 * The kinds of rows in a concept tab's list. A renderer matches on the subtype to pick the widget
 * for each one.
 */
package model

import com.talviren.design.compose.widgets.episode.EpisodeProperty
import com.talviren.design.utils.ClickAction
import errorview.ErrorViewProperty

/**
 * A row of a concept screen's tab list: an episode, a series or the parent concept to follow, the
 * row that loads the next page when it is shown, or the error of a failed page.
 */
sealed interface ConceptListItem {

    /**
     * Wraps the episode widget's own property, so the row adds nothing to it.
     */
    data class Episode(val episode: EpisodeProperty) : ConceptListItem

    /** The fields ConceptItemFollowable shows: [selectAction] opens the series. */
    data class Serie(
        val title: String,
        val imageUrl: String?,
        val isFollowed: Boolean,
        val followAction: ClickAction,
        val selectAction: ClickAction,
    ) : ConceptListItem

    /** The parent concept, shown as a followable item above the list. */
    data class ParentLink(
        val title: String,
        val imageUrl: String?,
        val isFollowed: Boolean,
        val followAction: ClickAction,
        val selectAction: ClickAction,
    ) : ConceptListItem

    /** [action] runs when the row enters composition or the item changes. */
    data class LoadMore(val action: () -> Unit) : ConceptListItem

    /**
     * Takes the place of the rows of a page that failed to load.
     */
    data class Error(val error: ErrorViewProperty) : ConceptListItem
}
