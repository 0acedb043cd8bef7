/*
 * Refreshes one show. If the stored show has a podcast id, its download status is updated first,
 * and then the repository's synchronization result is returned.
 */
package com.talviren.domain.show.usecase

import com.talviren.domain.show.ShowRepository
import xe.Show as ShowEntity
import com.talviren.domain.download.DownloadRepository
import javax.inject.Inject

class SynchronizeShowUseCase @Inject constructor(
    private val showRepository: ShowRepository,
    private val downloadRepository: DownloadRepository,
) {
    suspend fun synchronizeShow(showId: String): ShowEntity? {

        val show = showRepository.getShowById(showId)
        val podcastId = show?.podcast

        // A missing show or a null podcast skips the download update, but the show is still
        // synchronized.
        if (podcastId != null) {
            downloadRepository.updateDownloadShowStatus(
                downloadId = showId,
                podcastId = podcastId,
            )
        }
        return showRepository.synchronizeObservableShow(showId)
    }
}
