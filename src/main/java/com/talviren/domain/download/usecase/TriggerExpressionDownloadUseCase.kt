/*
 * Decides whether an expression's audio can be downloaded and, if so, starts the download,
 * reporting the result as a TriggerDownloadStatus. invoke runs its checks in a fixed order:
 * feature access, audio URL, current download status, connectivity, then concept lookup. Each
 * failed check returns early. Only when all of them pass does tryDownload ask the repository to
 * download and record the matching tracking event.
 */
package com.talviren.domain.download.usecase

import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.download.model.TriggerDownloadStatus
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.library.usecase.LibraryFeature
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.concept.ConceptModel.ExpressionEntity.DownloadStatus
import com.talviren.domain.connectivity.repository.ConnectivityRepository
import com.talviren.domain.download.DownloadRepository
import download.DownloadTrackerRepository
import javax.inject.Inject

class TriggerExpressionDownloadUseCase @Inject constructor(
    private val getConceptUseCase: GetConceptUseCase,
    private val downloadRepository: DownloadRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val downloadTrackerRepository: DownloadTrackerRepository,
    private val hasAccessToLibraryFeatureUseCase: HasAccessToLibraryFeatureUseCase,
) {
    /**
     * Each check in invoke ends in its own early return.
     */
    @Suppress("ReturnCount")
    suspend operator fun invoke(expression: ExpressionEntity): TriggerDownloadStatus {
        if (!hasAccessToLibraryFeatureUseCase(LibraryFeature.Downloads)) {
            return TriggerDownloadStatus.NOT_CONNECTED
        }
        // A null URL gives null != false, which is true, so both null and empty URLs end here.
        if (expression.audioUrl?.isEmpty() != false) {
            return TriggerDownloadStatus.NOT_AVAILABLE
        }
        // A NotDownloaded expression is only marked downloadable; this call starts no download for
        // it.
        if (expression.downloadStatus is DownloadStatus.NotDownloaded) {
            downloadRepository.markAsDownloadable(expression.id)
            return TriggerDownloadStatus.AVAILABLE
        }
        if (expression.downloadStatus is DownloadStatus.Downloaded) {
            return TriggerDownloadStatus.ALREADY_DOWNLOADED
        }
        // Connectivity is checked only for statuses that are neither NotDownloaded nor Downloaded.
        if (!connectivityRepository.isConnected()) {
            return TriggerDownloadStatus.NO_CONNECTION_AVAILABLE
        }
        // The return inside getOrElse leaves invoke itself, so a failed concept fetch yields
        // NOT_AVAILABLE.
        val concept = getConceptUseCase.fetchConcept(expression.conceptId).getOrElse {
            return TriggerDownloadStatus.NOT_AVAILABLE
        }
        return tryDownload(concept, expression)
    }

    private suspend fun tryDownload(
        concept: Concept,
        expression: ExpressionEntity,
    ): TriggerDownloadStatus {
        // Any exception thrown by download becomes NOT_AVAILABLE. A true result means the download
        // started, and false is read as lacking free memory.
        return runCatching { downloadRepository.download(concept, expression) }
            .fold(
                onSuccess = {
                    if (it) {
                        downloadTrackerRepository.trackDownloadStarted(concept, expression)
                        TriggerDownloadStatus.DOWNLOAD_STARTED
                    } else {
                        downloadTrackerRepository.trackNotEnoughFreeMemory()
                        TriggerDownloadStatus.NOT_ENOUGH_FREE_MEMORY
                    }
                },
                onFailure = { TriggerDownloadStatus.NOT_AVAILABLE },
            )
    }
}
