/*
 * Emits true while the repository's active offline podcast count is above zero, so a count of 0
 * maps to false and 3 to true.
 */
package com.talviren.domain.download.usecase

import com.talviren.domain.download.DownloadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class HasDownloadAvailableUseCase @Inject constructor(
    private val downloadRepository: DownloadRepository,
) {
    operator fun invoke(): Flow<Boolean> {
        return downloadRepository.countActivePodcastOffline().map { it > 0 }
    }
}
