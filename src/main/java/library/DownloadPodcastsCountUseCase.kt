/*
 * Passes the repository's count of active offline podcasts through as is, with no filtering or
 * mapping here.
 */
package library

import com.talviren.domain.download.DownloadRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Observes the number of podcasts downloaded for offline listening. */
class DownloadPodcastsCountUseCase @Inject constructor(
    private val downloadRepository: DownloadRepository,
) {
    operator fun invoke(): Flow<Int> = downloadRepository.countActivePodcastOffline()
}
