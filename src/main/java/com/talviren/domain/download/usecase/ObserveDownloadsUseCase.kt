/*
 * Keeps stored audio entries and the media provider in step with download changes. invoke collects
 * the update stream and keeps only Update events, then dispatches each one by its change type. A
 * Created change saves the download record through aodRepository and swaps the track to its local
 * file. A Deleted change removes the stored entry, swaps the id back to online and sends a
 * tracking event.
 */
package com.talviren.domain.download.usecase

import androidx.core.os.bundleOf
import com.talviren.domain.analytic.tracker.TrackingRepository
import eg.ExpressionDetails
import gg.ExpressionUpdatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import mf.AodRepository
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.player.provider.MediaProviderContract

class ObserveDownloadsUseCase @Inject constructor(
    private val mediaProvider: MediaProviderContract,
    private val downloadRepository: DownloadRepository,
    private val aodRepository: AodRepository,
    private val trackingRepository: TrackingRepository,
    private val getExpressionUpdatesUseCase: ExpressionUpdatesUseCase,
) {
    /**
     * Suspends for as long as the stream keeps emitting, so callers should launch it in a scope
     * they control; cancelling that scope stops the syncing.
     */
    suspend operator fun invoke() {
        getExpressionUpdatesUseCase()
            .filterIsInstance<ExpressionDetails.Update>()
            .collect { event: ExpressionDetails.Update ->
                onDownloadEvent(event = event)
            }
    }

    private suspend fun onDownloadEvent(
        event: ExpressionDetails.Update,
    ) {
        when (event.change) {
            is ExpressionDetails.Change.Created -> onNewDownload(event.id)
            is ExpressionDetails.Change.Deleted -> onDownloadDeletion(event.id)
        }
    }

    private suspend fun onDownloadDeletion(
        podcastId: String,
    ) {
        removeMediaForDownload(downloadPodcastId = podcastId)
        notifyDiffusionRemoved(downloadPodcastId = podcastId)
    }

    private suspend fun onNewDownload(
        podcastId: String,
    ) {
        // A missing record means nothing is saved and no swap happens.
        val entity = downloadRepository.getById(podcastId)
        if (entity != null) {
            aodRepository.save(entity)

            val filePath = entity.filePath

            // When the path is null or empty, the entry is still saved but the track is not
            // switched to offline.
            if (!filePath.isNullOrEmpty()) {
                mediaProvider.swapToOffline(trackId = entity.id, localPath = filePath)
            }
        }
    }

    private suspend fun removeMediaForDownload(downloadPodcastId: String) {
        // swapToOnline runs even when no stored entry is found, so a deletion always reverts the
        // track id.
        aodRepository.getAod(downloadPodcastId)?.let {
            aodRepository.deleteAod(it)
        }
        mediaProvider.swapToOnline(listOf(downloadPodcastId))
    }

    /**
     * The download id is sent under the name key.
     */
    private fun notifyDiffusionRemoved(downloadPodcastId: String) {
        trackingRepository.trackEvent(
            action = "ACTION_TYPE_DIFFUSION_REMOVE",
            trackingData = bundleOf(
                "KEY_DIFFUSION_NAME" to downloadPodcastId
            )
        )
    }
}
