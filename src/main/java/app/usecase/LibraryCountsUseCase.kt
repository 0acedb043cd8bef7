/*
 * Merges several repository flows into one flow of StateUpdate.ParameterDynamicValue items, each
 * carrying a CacheKey derived from a single source. The download list and recent searches each
 * produce two updates: a count or list, then an emptiness flag. Content lists and listening
 * history are reduced to hash codes, so consumers can detect changes without receiving the data
 * itself. merge forwards emissions in arrival order and imposes no ordering between sources.
 */
package app.usecase

import app.repository.ContentListRepository
import fr.talviren.domain.models.Parameters.CacheKey
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.repository.ContentListUpdatesRepository
import app.repository.DownloadUpdatesRepository
import app.repository.LocalBleuRepository
import app.repository.LocalListeningHistoryRepository
import app.repository.RecentSearchRepository

class LibraryCountsUseCase(
    private val downloadUpdatesRepository: DownloadUpdatesRepository,
    private val localBleuRepository: LocalBleuRepository,
    private val recentSearchRepository: RecentSearchRepository,
    private val contentListUpdatesRepository: ContentListUpdatesRepository,
    private val contentListRepository: ContentListRepository,
    private val localListeningHistoryRepository: LocalListeningHistoryRepository,
) {

    /**
     * flatMapLatest over a two-item flowOf emits both updates back to back; for example, a
     * download list of three ids yields DownloadsCount(3) followed by HasDownloads(true).
     */
    fun countsUpdates() = merge(

        //Download
        downloadUpdatesRepository.observeAllDebounced()
            .flatMapLatest { listOfId ->
                flowOf(
                    StateUpdate.ParameterDynamicValue(
                        CacheKey.DownloadsCount(listOfId.count())
                    ),
                    StateUpdate.ParameterDynamicValue(
                        CacheKey.HasDownloads(listOfId.isNotEmpty())
                    )
                )
            },

        localBleuRepository.getState
            .map { id ->
                StateUpdate.ParameterDynamicValue(
                    CacheKey.LocalBleu(id)
                )
            },

        // Research
        recentSearchRepository.observeRecentSearches()
            .flatMapLatest { recentSearches ->
                flowOf(
                    StateUpdate.ParameterDynamicValue(
                        CacheKey.RecentSearches(recentSearches)
                    ),
                    StateUpdate.ParameterDynamicValue(
                        CacheKey.HasRecentSearches(recentSearches.isNotEmpty())
                    )
                )
            },

        contentListUpdatesRepository.observeEvents()
            .map { update ->
                val currentList = contentListRepository.getContentList(update.listType)
                // The list is re-read from contentListRepository on every update event, and only
                // its hash travels downstream.
                val hash = currentList.hashCode()
                StateUpdate.ParameterDynamicValue(CacheKey.ContentListHash(update.listType, hash))
            },

        // Listening History travels as a hash of its content ids.
        localListeningHistoryRepository.getListeningFlow()
            .map { list ->
                val listOfIds = list.map { (contentId) -> contentId }
                // listOfIds is a List, whose hashCode depends on both element values and order, so
                // reordering the same ids changes the hash.
                val hash = listOfIds.hashCode()
                StateUpdate.ParameterDynamicValue(CacheKey.ListeningHistoryHash(hash))
            }
    )
}
