/*
 * Merges the download and favourite signals into one engagement flag, true when the latest value
 * from either source is true.
 */
package com.talviren.domain.library.usecase

import com.talviren.domain.download.usecase.HasDownloadAvailableUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class IsEngagedUserUseCase @Inject constructor(
    private val hasDownloadAvailableUseCase: HasDownloadAvailableUseCase,
    private val hasAtLeastOneFavoriteUseCase: HasAtLeastOneFavoriteUseCase,
) {

    operator fun invoke(): Flow<Boolean> {
        // combine emits nothing until both flows have emitted once, then recomputes on each
        // emission from either.
        return combine(
            hasDownloadAvailableUseCase(),
            hasAtLeastOneFavoriteUseCase(),
        ) { isDownloaded, isFavorite ->
            isDownloaded || isFavorite
        }
    }
}
