/*
 * Builds a content section from the layout settings, emits it, then relays the merger's updates
 * for it; any failure becomes one Result.failure and consecutive equal results are dropped.
 */
package app.usecase

import fr.talviren.domain.models.LayoutRequest
import app.builder.ContentSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.repository.LayoutSettingsRepository

class ObserveLayoutSettingsUseCase(
    private val layoutSettingsRepository: LayoutSettingsRepository,
    private val observeLayoutUpdatesUseCase: LayoutUpdatesMerger,
) {
    private fun buildLayoutFlow(layoutRequest: LayoutRequest.Settings): Flow<Result<ContentSection>> =
        flow {
            // Fetching and building run lazily, only when the flow is collected.
            val layoutBuilder = layoutSettingsRepository.getLayoutSettings(layoutRequest)
            val screenLayout = layoutBuilder.build()
            emit(Result.success(screenLayout))
            // Updates are observed for the built layout, so building must come first.
            emitAll(observeLayoutUpdatesUseCase.observeLayout(screenLayout))
        }.catch {
            // After the failure is emitted the flow completes, so no further updates arrive.
            emit(Result.failure(it))
        }

    /**
     * Observes the layout settings and the layout updates that follow.
     */
    fun observeLayout(layoutRequest: LayoutRequest.Settings): Flow<Result<ContentSection>> =
        buildLayoutFlow(layoutRequest).distinctUntilChanged()
}
