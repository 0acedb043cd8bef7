/*
 * Supplies the library screen layout from three sources: the remote coordinator, a locally built
 * automatic layout, and an empty layout assembled from the local header, analytics and empty-state
 * data. A logged-in request observes the remote layout, and each header it carries is rewritten by
 * the local header repository. A logged-out request gets a single empty layout. A one-shot fetch
 * falls back to the automatic layout on any remote failure.
 */
package app.usecase

import app.builder.DslFactory
import app.layout5.HeaderBuilder
import app.layout5.LayoutBuilder.LayoutType
import app.repository.AutoLibraryLayoutRepository
import app.repository.EmptyStateRepository
import app.repository.LocalAnalyticsRepository
import app.repository.LocalLibraryHeaderRepository
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class LibraryLayoutSource(
    private val getRemoteLayoutUseCase: LayoutUpdateCoordinator,
    private val localLibraryHeaderRepository: LocalLibraryHeaderRepository,
    private val emptyStateRepository: EmptyStateRepository,
    private val localAnalyticsRepository: LocalAnalyticsRepository,
    private val autoLibraryLayoutRepository: AutoLibraryLayoutRepository,
    private val modelsFactory: DslFactory,
) {

    // Falls back to the locally built library layout when the remote one fails.
    suspend fun fetchLayout(library: LayoutRequest.Remote.Library): Result<Any> {
        // The remote error is discarded, so the outcome depends only on whether the automatic
        // layout builds.
        return getRemoteLayoutUseCase.fetchLayout(library).fold(
            onSuccess = { Result.success(it) },
            onFailure = { fetchAutoLibraryLayout() },
        )
    }

    fun getLayoutFlow(layoutRequest: LayoutRequest.Remote.Library): Flow<Result<Any>> {
        return when (layoutRequest.isLogged) {
            true -> {
                // Runs on each remote emission, so the header is adapted locally before collectors
                // see the layout.
                getRemoteLayoutUseCase.observeLayout(layoutRequest) {
                    it.mapHeader(::adaptRemoteHeader)
                }
            }

            false -> {
                // This flow emits once and then completes, so it does not react to a later login.
                flowOf(getWithoutLoggedIn())
            }
        }
    }

    private suspend fun fetchAutoLibraryLayout(): Result<Any> {
        // An exception from fetching or building becomes a failed Result instead of propagating.
        return runCatching { autoLibraryLayoutRepository.fetchLayout().build() }
    }

    private fun adaptRemoteHeader(headerBuilder: HeaderBuilder?): HeaderBuilder? {
        return headerBuilder?.let { localLibraryHeaderRepository.transformHeader(it) }
    }

    private fun getWithoutLoggedIn() = Result.success(
        modelsFactory.layout()
            .setType(LayoutType.Empty)
            .setAnalytics(localAnalyticsRepository.getAnalytics())
            .setHeaderBuilder(localLibraryHeaderRepository.header)
            .setEmptyState(emptyStateRepository.promoteState())
            .build()
    )
}
