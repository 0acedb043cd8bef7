/*
 * Turns a remote layout request into a content section. The repository supplies a builder, the
 * caller customises it, each item gets download highlights applied, and the built section has its
 * highlights transformed. observeLayout runs this inside a flow: on failure it emits one failure
 * and stops; on success it emits the layout and then the merger's updates, with consecutive equal
 * results dropped. fetchLayout skips the builder and highlight steps and fetches the section
 * directly.
 */
package app.usecase

import app.builder.ContentSection
import app.layout5.LayoutBuilder
import app.repository.LayoutRepository
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LayoutUpdateCoordinator(
    private val consolidateHighlightBuilderUseCase: ApplyDownloadHighlightUseCase,
    private val layoutRepository: LayoutRepository,
    private val observeLayoutUpdatesUseCase: LayoutUpdatesMerger,
    private val updateHighlightsUseCase: HighlightsMapper,
) {
    suspend fun fetchLayout(remote: LayoutRequest.Remote): Result<ContentSection> {
        return runCatching {
            layoutRepository.fetchContentSection(remote)
        }
    }

    /**
     * Emits the built layout, then its updates.
     */
    fun observeLayout(
        layoutRequest: LayoutRequest.Remote,
        customBuild: (LayoutBuilder) -> Unit,
    ): Flow<Result<ContentSection>> =
        flow {
            // An exception from any step, including the caller's customBuild, lands here rather
            // than failing the flow.
            val layoutResult = runCatching { processLayout(layoutRequest, customBuild) }
            val error = layoutResult.exceptionOrNull()
            if (error != null) {
                emit(Result.failure(error))
                // Returning here means updates are never observed for a layout that failed to
                // build.
                return@flow
            }

            val layout = layoutResult.getOrThrow()
            emit(Result.success(layout))
            // This flow completes only when the update flow started from this layout completes.
            emitAll(observeLayoutUpdatesUseCase.observeLayout(layout))
        }.distinctUntilChanged()

    private suspend fun processLayout(
        remote: LayoutRequest.Remote,
        customBuild: (LayoutBuilder) -> Unit,
    ): ContentSection {
        val layoutBuilder = layoutRepository.fetchLayoutBuilder(remote)
        // customBuild runs before the highlight mapping and build(), so whatever it changes on the
        // builder is included in both.
        customBuild(layoutBuilder)
        layoutBuilder.mapItemsAsync { highlightBuilder ->
            consolidateHighlightBuilderUseCase.applyDownloadHighlight(highlightBuilder)
        }

        val contentSection = layoutBuilder.build()
        return updateHighlightsUseCase.transformHighlights(contentSection)
    }
}
