/*
 * Exposes the recent searches as a plain list of strings.
 */
package app.repository

interface RecentSearchListRepository {
    val recentSearches: List<String>
}
