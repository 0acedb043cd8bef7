/*
 * Loads the user's bookmarks for the car browser. start fetches them inside the network wrapper.
 * The first 30 go to the car player and are then mapped, in the same order, to browser items and
 * then to media items.
 */
package com.talviren.auto.presentation.viewmodels.librarychild.bookmarks

import android.support.v4.media.MediaBrowserCompat
import bookmarkmapper.BookmarkBrowserItemMapper
import com.talviren.auto.domain.navigation.CarNavigationTarget
import carplayer.CarPlayer
import com.talviren.domain.expression.usecase.GetBookmarksUseCase
import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import javax.inject.Inject
import mediaitem.MediaItemMapper

class CarBookmarksViewModel @Inject constructor(
    private val getBookmarksUseCase: GetBookmarksUseCase,
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val mapper: BookmarkBrowserItemMapper,
    private val carPlayer: CarPlayer,
    private val carMediaItemFactory: MediaItemMapper,
) {

    /**
     * take(30) caps both what the player receives and what is returned, so 45 bookmarks give 30
     * items. An empty list gives the player and the caller nothing.
     */
    private suspend fun mapToMediaItems(
        stationId: String,
        items: List<GetBookmarksUseCase.Bookmark>,
    ) = items.take(30).also { carPlayer.setBookmarks(it) }.map { item ->
        mapper.map(stationId, item).let { carMediaItemFactory.create(it) }
    }

    suspend fun start(entry: CarNavigationTarget.LibraryChildDestination.Bookmarks): List<MediaBrowserCompat.MediaItem> =
        runWithNetworkUseCase.runWithNetwork(emptyList()) {
            // getOrThrow rethrows a fetch or mapping failure into the runWithNetwork block instead
            // of substituting an empty list.
            getBookmarksUseCase.getBookmarks().mapCatching { expressions ->
                mapToMediaItems(entry.id, expressions)
            }.getOrThrow()
        }
}
