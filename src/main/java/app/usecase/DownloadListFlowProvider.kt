/*
 * Builds the download list section from the metadata of each download in the list state, either
 * once as a suspending Result or as a flow passed through the updates provider. Both paths share
 * loadMetadataForAll, which logs and drops downloads whose metadata fails to parse.
 */
package app.usecase

import app.builder.ContentSection
import app.repository.DownloadLayoutRepository
import app.repository.DownloadMetadataRepository
import app.repository.DownloadListStateRepository
import app.update.DownloadMetadata
import app.logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DownloadListFlowProvider(
    private val downloadLayoutRepository: DownloadLayoutRepository,
    private val updatesForUpdatableUseCase: UpdatesFlowProvider,
    private val downloadListStateRepository: DownloadListStateRepository,
    private val downloadMetadataRepository: DownloadMetadataRepository,
    private val loggingRepository: AppLogger,
) {
    /**
     * Each emitted section is wrapped in Result.success. An exception from the upstream flow or
     * the transform becomes a single Result.failure, and the flow then completes.
     */
    fun observeDownloadList(): Flow<Result<ContentSection>> =
        updatesForUpdatableUseCase
            .transformUpdates(createDownloadListFlow())
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }

    /**
     * A cold flow: metadata is reloaded on every collection, then one horizontal-layout section is
     * emitted.
     */
    private fun createDownloadListFlow() = flow {
        val metadata = loadMetadataForAll()
        emit(downloadLayoutRepository.horizontalLayout(metadata).build())
    }

    /**
     * Uses the template layout, not the horizontal one, and returns failures as Result.failure
     * instead of throwing them.
     */
    suspend fun getDownloadList() =
        runCatching { downloadLayoutRepository.templateLayout(loadMetadataForAll()).build() }

    // Downloads whose metadata cannot be read are logged and skipped.
    private suspend fun loadMetadataForAll(): List<DownloadMetadata> =
        mutableListOf<DownloadMetadata>().apply {
            // The result keeps the order of downloads. For example, ids [a, b, c] with b failing
            // yield metadata for [a, c].
            downloadListStateRepository.downloads.forEach { downloadItemId ->
                runCatching {
                    downloadMetadataRepository.parseDownloadMetadata(downloadItemId)
                }.onFailure { throwable ->
                    loggingRepository.log(
                        IllegalStateException(
                            "Error getting metadata for download id: $downloadItemId",
                            throwable
                        )
                    )
                }.getOrNull()?.let { add(it) }
            }
        }
}
