/*
 * Builds a download-state stream for one content item. The stream starts with the repository's
 * stored state and then carries live updates. If the stream fails, a single error model replaces
 * the rest.
 */
package app.playback

import app.builders.ContainerBuilder
import app.player.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

public class MediaDownloadStateUseCase(
    private val mediaDownloadStateRepository: MediaDownloadStateRepository,
    private val downloadStateUpdatesRepository: MediaDownloadStateObserver,
    private val modelsFactory: ContainerBuilder,
) {
    /**
     * Falls back to a single not-started model when observeContentState itself throws.
     */
    public fun observeDownloadState(contentId: String): Flow<DownloadState> =
        runCatching {
            downloadStateUpdatesRepository
                .observeContentState(contentId = contentId)
                .onStart {
                    // Because onStart runs before collection, collectors get the stored state
                    // before any observed update.
                    emit(mediaDownloadStateRepository.getPlayerDownloadState(contentId))
                }
                .catch {
                    // catch sits below onStart, so it also handles a throwing
                    // getPlayerDownloadState. It ends the stream with one error model.
                    emit(modelsFactory.downloadState { setContentId(contentId) }.buildError())
                }
        }.getOrElse { flowOf(modelsFactory.downloadState { setContentId(contentId) }.buildNotStarted()) }
}
