/*
 * Keeps the player's favorite and bookmark lists in step with the stored lists. Both lists are
 * pushed once when collection starts, then again after each update event for either of these
 * types. Events for other list types are ignored. Each push reads both lists fresh, so a bookmark
 * event also resends favorites.
 */
package app.usecase

import app.builder.ContentListType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import app.repository.ContentListRepository
import app.repository.ContentListUpdatesRepository
import app.repository.PlayerContentListUpdaterRepository

class UpdatePlayerContentListUseCase(
    private val playerContentListUpdaterRepository: PlayerContentListUpdaterRepository,
    private val contentListRepository: ContentListRepository,
    private val contentListUpdatesRepository: ContentListUpdatesRepository,
) {

    private fun pushContentLists() {
        val favorites = contentListRepository.getContentList(ContentListType.Favorite)
        val bookmarks = contentListRepository.getContentList(ContentListType.Bookmark)

        // Only non-empty lists are pushed to the player
        val lookup = buildMap {
            // toList sends a snapshot, and if both lists are empty the player receives an empty
            // map.
            if (favorites.isNotEmpty()) put(ContentListType.Favorite, favorites.toList())
            if (bookmarks.isNotEmpty()) put(ContentListType.Bookmark, bookmarks.toList())
        }

        playerContentListUpdaterRepository.updateContentList(lookup)
    }

    /**
     * Suspends for as long as the update flow keeps emitting, so it needs a long-lived coroutine.
     */
    suspend fun observeContentListChanges() {
        contentListUpdatesRepository
            .observeEvents()
            .onStart { pushContentLists() }
            .collectLatest { event ->
                if (event.listType == ContentListType.Favorite || event.listType == ContentListType.Bookmark) {
                    pushContentLists()
                }
            }
    }
}
