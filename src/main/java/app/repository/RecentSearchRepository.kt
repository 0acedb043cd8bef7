/*
 * Observes recent searches as a flow, with suspending update and clear.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

interface RecentSearchRepository {
    fun observeRecentSearches(): Flow<List<String>>

    suspend fun update(searches: List<String>)

    suspend fun clear()
}
