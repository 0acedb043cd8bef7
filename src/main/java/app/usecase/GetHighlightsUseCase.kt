package app.usecase

import app.builder.ContentSection
import app.builder.HighlightDynamicOrStatic
import app.di9.extractRecords
import fr.talviren.domain.models.ScreenModule
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class GetHighlightsUseCase(
    private val getStaleHighlightInfoUseCase: ActiveHighlightUseCase,
    private val consolidateHighlightBuilderUseCase: ApplyDownloadHighlightUseCase,
    private val getHighlightUseCase: GetLayoutHighlightUseCase,
) {
    suspend fun buildHighlights(context: ContentSection): List<StateUpdate> =
        coroutineScope {
            val screenModules: MutableList<Deferred<StateUpdate>> =
                mutableListOf()

            context.extractRecords().filterIsInstance<ScreenModule>().forEach { module ->
                val request = getStaleHighlightInfoUseCase.getActiveHighlight(module)
                // Modules with no active highlight produce no update, so the list can be shorter
                // than the module list.
                if (request != null) {
                    // Each highlight loads concurrently within this scope.
                    val deferred = async {
                        loadHighlight(request, module)
                    }
                    screenModules.add(deferred)
                }
            }

            // Results keep module order; the first load that throws cancels the others and fails
            // the whole call.
            screenModules.awaitAll()
        }

    // Falls back to the stale entry when loading or building the highlight fails.
    private suspend fun loadHighlight(
        request: HighlightDynamicOrStatic.Dynamic,
        module: ScreenModule,
    ): StateUpdate =
        getHighlightUseCase
            .getHighlight(request.highlightRequest)
            .mapCatching {
                // A null build result counts as a failure, so the stale fallback is used instead.
                requireNotNull(
                    consolidateHighlightBuilderUseCase
                        .applyDownloadHighlight(it)
                        .build()
                )
            }
            .map {
                // Keyed by the module's id: the built highlight takes its request's path as its id,
                // which no module of the page has (their ids are their places).
                StateUpdate.RefreshedHighlight(
                    id = module.id,
                    highlight = it,
                )
            }
            .getOrDefault(refreshInfo(module.id, request))

    // The stale entry counts one more attempt, so the next retry waits longer (see ActiveHighlightUseCase).
    private fun refreshInfo(id: String, request: HighlightDynamicOrStatic.Dynamic): StateUpdate =
        StateUpdate.RefreshInfoUpdate(id, request.copy(retryCount = request.retryCount + 1))
}
