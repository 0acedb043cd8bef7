/*
 * Adapts a download data source to the domain download repository. It starts downloads and fetches
 * their cover image, and it maps stored entries to domain entities paired with a station built
 * from each entry's station id. Cancellation, deletion and show-image syncing run on the injected
 * coroutine scope, so those methods return before the work finishes. Other calls pass straight
 * through to the data source.
 */
package com.talviren.data.echoes.download

import android.content.Context
import image.ImageUrlProvider
import com.talviren.data.echoes.station.StationProvider
import com.talviren.domain.download.model.DownloadDataStatus
import com.talviren.domain.download.model.DownloadPodcastEntity
import com.talviren.domain.concept.ConceptModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import com.talviren.domain.download.DownloadRepository
import rg.ImageDownloader
import rg.ImagePathProvider

class DownloadDataRepository @Inject constructor(
    private val context: Context,
    private val downloadImpl: DownloadDataSource,
    private val imageDownloader: ImageDownloader,
    private val imageUrlProvider: ImageUrlProvider,
    private val stationProvider: StationProvider,
    private val tracker: DownloadTracker,
    private val downloadDataMapper: DownloadDataMapper,
    private val downloadImageIdMapper: DownloadImageIdMapper,
    private val downloadCoroutineScope: CoroutineScope
) : DownloadRepository {

    override suspend fun startExpressionDownload(
        concept: ConceptModel.Concept,
        expression: ConceptModel.ExpressionEntity
    ): Boolean {
        // The same path derived from the expression id goes into the stored entity and is the
        // image destination, so the entry points at the file the image download writes.
        val podcastPath = ImagePathProvider.getImagePath(context, expression.id)
        val newDownloadPodcast = downloadDataMapper.mapToDataEntity(concept, expression, podcastPath)
        val downloadStarted = downloadImpl.startDownload(newDownloadPodcast)

        // image download
        if (downloadStarted) {
            // The image is fetched only after the data source accepts the download and the visual
            // yields an id. A null id skips the image, but the method still returns true.
            val artId = downloadImageIdMapper.getImageId(expression.visual)
            artId?.let {
                downloadImageIfMissing(artId, podcastPath)
            }
        }
        return downloadStarted
    }

    private fun downloadImageIfMissing(
        artId: String,
        itemPath: String
    ) {
        val url = imageUrlProvider.getImageUrl(artId, null)
        // An existing file at the path is kept as is. The URL is built either way.
        if (!File(itemPath).exists()) {
            imageDownloader.download(url, itemPath)
        }
    }

    override fun getAllAsFlow(): Flow<List<DownloadPodcastEntity?>> {
        // Each stored entry is mapped. An entry whose station cannot be built becomes a null
        // element, so the list keeps its length.
        return downloadImpl.getAllAsFlow()
            .mapNotNull { downloadsDataPodcastEntities ->
                downloadsDataPodcastEntities.map { downloadDataPodcastEntity ->
                    mapToDomainEntityWithStation(downloadDataPodcastEntity)
                }
            }
    }

    override fun isReady(): Boolean = downloadImpl.isReady()

    override fun cancelById(id: String) {
        // This is fire-and-forget. The caller gets no result, and any failure stays inside the
        // launched coroutine.
        downloadCoroutineScope.launch {
            downloadImpl.cancelById(id)
        }
    }

    override fun deleteDownloadPodcasts(downloadPodcastIds: List<String>) {
        downloadCoroutineScope.launch {
            downloadImpl.deleteDownloadPodcasts(downloadPodcastIds.toTypedArray())
        }
    }

    override suspend fun getById(id: String): DownloadPodcastEntity? {
        return downloadImpl.getById(id)?.let { downloadDataPodcastEntity ->
            mapToDomainEntityWithStation(downloadDataPodcastEntity)
        }
    }

    override fun observeDownloads() = downloadImpl.observeDownloads()

    override fun resetDownloads() = downloadImpl.resetDownloads()

    override fun isDownloading(): Boolean = downloadImpl.isDownloading()

    override fun getDownloadStoragePropertiesAsFlow() =
        downloadImpl.getDownloadStoragePathAsFlow()
            .map { storagePath ->
                tracker.getDownloadStorageProperties(storagePath)
            }

    override fun syncDownloadPodcastImagesByShow(showId: String, newShowArtId: String) {
        downloadCoroutineScope.launch {
            // Only this show's entries with a different stored art id need work. For example, if
            // items have art ids "a" and "b" and the new id is "b", only the first item is
            // updated.
            val itemsWithOutdatedImage = downloadImpl.getAll().filter { downloadItem ->
                downloadItem.showId == showId &&
                    downloadItem.showArtId != newShowArtId
            }
            if (!itemsWithOutdatedImage.isNullOrEmpty()) {
                // The path comes from the show id, so every outdated item of the show ends up
                // sharing one image file.
                val currentItemPath = ImagePathProvider.getImagePath(context, showId)
                imageDownloader.download(imageUrlProvider.getImageUrl(newShowArtId, null), currentItemPath)
                itemsWithOutdatedImage.forEach { downloadItem ->
                    downloadImpl.update(
                        downloadItem.copy(
                            showArtId = newShowArtId,
                            showArtPath = currentItemPath
                        )
                    )
                }
            }
        }
    }

    override suspend fun getAll(status: Array<DownloadDataStatus>): List<DownloadPodcastEntity> {
        val downloadPodcastEntities = mutableListOf<DownloadPodcastEntity>()
        // Unlike getAllAsFlow, entries without a buildable station are left out, so the result can
        // be shorter than the stored set.
        downloadImpl.getAllByStatus(*status).forEach { downloadDataPodcastEntity ->
            mapToDomainEntityWithStation(downloadDataPodcastEntity)?.let {
                downloadPodcastEntities.add(it)
            }
        }
        return downloadPodcastEntities
    }

    override fun getDownloadsAsFlow(observeWorkInfo: Boolean): Flow<List<DownloadPodcastEntity>> =
        downloadImpl.getDownloadsAsFlow(observeWorkInfo)

    private suspend fun mapToDomainEntityWithStation(
        downloadDataPodcastEntity: DownloadDataPodcastEntity
    ): DownloadPodcastEntity? {
        // A null station makes the whole mapping null, and each caller decides whether to keep or
        // drop that entry.
        val station = stationProvider.buildStationEntity(downloadDataPodcastEntity.stationId)
        return station?.let { stationEntity ->
            downloadDataMapper.mapToDomainEntity(stationEntity, downloadDataPodcastEntity)
        }
    }
}
