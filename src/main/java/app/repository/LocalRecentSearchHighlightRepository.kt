/*
 * Wraps RecentSearchesBuilder and supplies constant header texts.
 */
package app.repository

import app.highlight.RecentSearchesBuilder
import app.layout5.HighlightContainerBuilder

/**
 * Builds the recent-searches highlight with its header texts.
 */
class LocalRecentSearchHighlightRepository(
    private val recentSearchesBuilder: RecentSearchesBuilder,
) : RecentSearchHighlightRepository {
    /**
     * The header title and the clear-button label are fixed French literals. The searches pass
     * through untouched, so their order, duplicates and emptiness are whatever the caller
     * supplies.
     */
    override fun highlight(searches: List<String>): HighlightContainerBuilder =
        recentSearchesBuilder.buildHighlight(
            headerTitle = "Recherches récentes",
            headerButtonText = "Effacer",
            searches = searches,
        )
}
