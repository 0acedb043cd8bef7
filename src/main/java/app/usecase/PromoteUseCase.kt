/*
 * Produces the promote dialog layout as a Result flow. The repository builds a section from the
 * request's original action, and the update provider's flow for that section is re-emitted.
 */
package app.usecase

import app.builder.ContentSection
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.repository.PromoteRepository

class PromoteUseCase(
    private val promoteRepository: PromoteRepository,
    private val getLocalUpdatesForUpdatableUseCase: UpdatesFlowProvider,
) {
    fun promoteDialog(requestData: LayoutRequest.Dialog.RequestData.Promote): Flow<Result<ContentSection>> {
        // asFlow on the lambda delays buildLayout until collection and emits its single result. An
        // exception from building or from updates becomes one failure.
        return { promoteRepository.buildLayout(requestData.originalAction) }.asFlow()
            .transformLatest { emitAll(getLocalUpdatesForUpdatableUseCase.getUpdates(it)) }
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }
    }
}
