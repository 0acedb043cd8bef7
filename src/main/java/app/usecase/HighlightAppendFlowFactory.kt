/*
 * Turns repository append statuses into highlight state updates for a chosen set of ids. Repeated
 * equal statuses are dropped, and statuses for other ids are filtered out. Each remaining status
 * starts a fetch that emits a loading status, then either the appended module or an error status.
 * Because of transformLatest, a newer status cancels a fetch that is still running.
 */
package app.usecase

import fr.talviren.domain.models.Appendable
import fr.talviren.domain.models.ScreenModule
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import app.builder.DslFactory
import app.repository.HighlightToAppendRepository

class HighlightAppendFlowFactory(
    private val highlightToAppendRepository: HighlightToAppendRepository,
    private val getHighlightUseCase: GetLayoutHighlightUseCase,
    private val modelsFactory: DslFactory,
) {

    private fun buildAppendStarted(status: Appendable.AppendStatus.Idle) =
        modelsFactory.highlightAppendInfo { fromInfo(status) }.buildLoading()

    /**
     * The retry count on the error is one more than the idle status's, so an idle status with
     * retryCount 0 yields an error carrying 1.
     */
    private fun buildAppendError(status: Appendable.AppendStatus.Idle, error: Throwable) =
        modelsFactory.highlightAppendInfo { fromInfo(status) }.let { builder ->
            builder.buildError(error, status, status.retryCount + 1)
        }

    /**
     * Keeps only the statuses whose id is one of [highlightIds]
     */
    private class HighlightIdFilterFlow(
        private val upstream: Flow<Appendable.AppendStatus>,
        private val highlightIds: List<String>,
    ) : Flow<Appendable.AppendStatus> {
        override suspend fun collect(collector: FlowCollector<Appendable.AppendStatus>) {
            // Every upstream status must be Idle, because any other subtype throws
            // ClassCastException and ends the collection.
            upstream.collect { value ->
                value as Appendable.AppendStatus.Idle
                // If highlightIds is empty, nothing is ever emitted.
                if (highlightIds.contains(value.id)) {
                    collector.emit(value)
                }
            }
        }
    }

    fun appendHighlights(
        highlightIds: List<String>,
    ) =
        HighlightIdFilterFlow(
            highlightToAppendRepository.appendStatuses()
                .distinctUntilChanged(),
            highlightIds,
        )
            .transformLatest { value ->
                value as Appendable.AppendStatus.Idle
                emitAll(
                    flow {
                        // The loading status is emitted before the fetch starts, so collectors see
                        // it first.
                        emit(StateUpdate.HighlightChange.Status(buildAppendStarted(value)))

                        // Because mapCatching is used, a failing build() or a module that is not
                        // an ItemsScreenModule also becomes an error status rather than a thrown
                        // exception.
                        getHighlightUseCase.getHighlight(value.request)
                            .mapCatching { it.build() as ScreenModule.ItemsScreenModule }
                            .onSuccess { result ->
                                emit(StateUpdate.HighlightChange.AppendedHighlight(result))
                            }
                            .onFailure { error ->
                                emit(StateUpdate.HighlightChange.Status(buildAppendError(value, error)))
                            }
                    },
                )
            }
}
