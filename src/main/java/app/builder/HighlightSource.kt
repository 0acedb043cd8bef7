/*
 * Two sources; a highlight reads from exactly one of them.
 */
package app.builder

/**
 * Where a local highlight takes its items from.
 */
enum class HighlightSource {
    Downloads,
    RecentSearches,
}
