/*
 * Reads a one-time snapshot of the bookmarks, pinned tracks and downloads counts and the ordered
 * favorite shows, then dispatches them together as a single CountsFetched action.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import kotlinx.coroutines.flow.first
import uievent.UiEvent.Action.LibraryUiActionEvent

/**
 * Collect initial counts and favorite shows.
 */
internal suspend fun LibraryUiUserEventHandler.collectCountsStep() {
    // Each first() takes only the current value of its flow, so later changes are not tracked
    // here, and the dispatch waits for all four reads in turn.
    val bookmarksCount = getBookmarksCountUseCase.execute().first()
    val pinnedTracksCount = getFavoriteTracksCountUseCase.execute().first()
    val downloadCount = getDownloadPodcastsCountUseCase.execute().first()
    val favoriteShowsAndOrder = getFavoriteShowsAndOrderUseCase.observe().first()
    dispatchEvent(
        LibraryUiActionEvent.CountsFetched(
            bookmarksCount = bookmarksCount,
            pinnedTracksCount = pinnedTracksCount,
            downloadCount = downloadCount,
            orderedFavoriteShows = favoriteShowsAndOrder,
        ),
    )
}
