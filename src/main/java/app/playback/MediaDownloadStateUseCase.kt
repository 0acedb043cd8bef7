package app.playback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

public class MediaDownloadStateUseCase(
    private val mediaDownloadStateRepository: MediaDownloadStateRepository,
    private val downloadStateUpdatesRepository: DownloadStateUpdatesRepository,
    private val modelsFactory: MediaDownloadStateModelsFactory,
) {
    /**
     * Falls back to a single not-started model when observeUpdates itself throws.
     */
    public fun observeDownloadState(contentId: String): Flow<MediaDownloadStateModel> =
        runCatching {
            downloadStateUpdatesRepository
                .observeUpdates(contentId = contentId)
                .onStart {
                    // Current state goes out first, so collectors have a value before any update
                    // arrives.
                    emit(mediaDownloadStateRepository.getDownloadState(contentId = contentId))
                }
                .catch {
                    // Errors anywhere upstream, including the initial read, become one error
                    // model, then the flow completes.
                    emit(modelsFactory.downloadState { setContentId(contentId) }.buildError())
                }
        }.getOrElse { flowOf(modelsFactory.downloadState { setContentId(contentId) }.buildNotStarted()) }
}
