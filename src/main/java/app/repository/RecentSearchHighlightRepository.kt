/*
 * Synchronous and never null: every search list, even an empty one, yields a
 * HighlightContainerBuilder.
 */
package app.repository

import app.layout5.HighlightContainerBuilder

/**
 * Turns the recent searches into the highlight shown on an empty search (LocalRecentSearchHighlightRepository
 * implements it).
 */
interface RecentSearchHighlightRepository {
    fun highlight(searches: List<String>): HighlightContainerBuilder
}
