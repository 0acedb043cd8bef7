/*
 * Builds a storage summary for the downloads settings. Each emission of the manager's SD-card
 * setting flow yields a new summary.
 */
package download

import com.talviren.domain.download.model.DownloadStoragePropertiesResult
import fr.talviren.download.podcast.DownloadPodcastManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A stateless use case; each invoke returns a new cold flow over the manager's settings flow.
 */
class GetDownloadStoragePropertiesUseCase @Inject constructor(
    private val downloadPodcastManager: DownloadPodcastManager,
) {
    /**
     * Emits again each time the stored "downloads on the SD card" setting changes (after a storage
     * migration); the sizes are read at each emission.
     */
    operator fun invoke(): Flow<DownloadStoragePropertiesResult> =
        downloadPodcastManager.getSettingsFlow().map { isStorageOnSdCard ->
            with(downloadPodcastManager) {
                // Whether an SD card exists comes from hasSdCard, while whether it is used comes
                // from the stored setting. The two are read separately, so the setting can be true
                // while no card is available, and the summary reports both as they are.
                DownloadStoragePropertiesResult(
                    isExternalStorageAvailable = hasSdCard(),
                    isUsingExternalStorage = isStorageOnSdCard,
                    totalInternalStorage = getInternalTotalSpace(),
                    availableInternalStorage = getInternalAvailableSpace(),
                    totalExternalStorage = getSdCardTotalSpace(),
                    availableExternalStorage = getSdCardAvailableSpace(),
                )
            }
        }
}
