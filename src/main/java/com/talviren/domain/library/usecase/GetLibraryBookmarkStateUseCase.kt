/*
 * Turns the repository's bookmark-enabled flag into a stream of BookmarkState, mapping each
 * distinct boolean to Bookmarked or NotBookmarked.
 */
package com.talviren.domain.library.usecase

import com.talviren.domain.buildconfig.BuildConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class GetLibraryBookmarkStateUseCase @Inject constructor(
    private val buildConfigRepository: BuildConfigRepository,
) {

    sealed class BookmarkState {
        object Bookmarked : BookmarkState()
        object NotBookmarked : BookmarkState()
    }

    operator fun invoke(): Flow<BookmarkState> {
        // The distinctUntilChanged step runs before the map, so a repeated equal flag emits
        // nothing. Because both states are singletons, every emission is a real change of state.
        return buildConfigRepository.observeBookmarkEnabled().distinctUntilChanged()
            .map { bookmarkEnabled ->
                if (bookmarkEnabled) {
                    BookmarkState.Bookmarked
                } else {
                    BookmarkState.NotBookmarked
                }
            }
    }

}
