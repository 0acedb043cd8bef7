/*
 * Turns a loading failure into an empty section that carries an empty state chosen from the error.
 * An unknown-host failure asks the repository for the no-network state, fed with the login status,
 * whether downloads exist, the original request and the section id. Any other failure gets the
 * generic fetch-error state for the same request and section.
 */
package app.usecase

import app.builder.ContentSection
import app.builder.EmptyState
import app.repository.DownloadListStateRepository
import app.network.isUnknownHost
import app.repository.EmptyStateRepository
import fr.talviren.domain.models.LayoutRequest

class EmptyStateResolver(
    private val emptyStateRepository: EmptyStateRepository,
    private val downloadListStateRepository: DownloadListStateRepository,
    private val loggedUseCase: IsLoggedUseCase,
) {
    /**
     * Builds an `EmptySection` with no other content. Any exception thrown while resolving the
     * state comes back as a failed `Result` instead of being thrown.
     */
    suspend fun getEmptyStateResult(
        e: Throwable,
        request: LayoutRequest,
        sectionId: String,
    ): Result<ContentSection> =
        runCatching {
            ContentSection.EmptySection(
                null,
                null,
                emptyState = resolveEmptyState(e, request, sectionId),
            )
        }

    private suspend fun resolveEmptyState(
        e: Throwable,
        request: LayoutRequest,
        sectionId: String,
    ): EmptyState =
        if (e.isUnknownHost())
            /**
             * `hasDownloads` is true as soon as the download list holds one entry, so a single
             * download is enough.
             */
            emptyStateRepository.noNetworkState(
                isNetworkConnected = loggedUseCase.isLoggedIn(),
                hasDownloads = downloadListStateRepository.downloads.isNotEmpty(),
                originalLayoutRequest = request,
                layoutIdTab = sectionId
            )
        else emptyStateRepository.fetchErrorState(request, sectionId)
}
