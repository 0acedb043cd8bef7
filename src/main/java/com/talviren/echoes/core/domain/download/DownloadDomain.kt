/*
 * Connects EventBus requests to the podcast download manager, and reports the manager's changes
 * back as events. In init the instance subscribes to the bus and adds a listener to the manager.
 * Each handler runs on EventBus's async threads. It reads or changes downloads through the manager
 * and joins them with listening histories from the history datastore. It then replies with events
 * that carry the caller's callerUid; the list, count and update replies are sticky. Downloaded
 * entries are also saved to the AOD datastore, both when the list is read and whenever the manager
 * reports an update.
 */
package com.talviren.echoes.core.domain.download

import android.graphics.Bitmap

import com.talviren.echoes.core.data.echoes.aod.AodDatastore
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore
import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackRemovePodcastEvent
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.download.event.CancelDownloadCallEvent
import com.talviren.echoes.core.domain.download.event.DeleteDownloadPodcastsCallEvent
import com.talviren.echoes.core.domain.download.event.DeleteDownloadPodcastsSucceedEvent
import com.talviren.echoes.core.domain.download.event.DeleteReadDownloadPodcastsCallEvent
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastCallEvent
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastSucceedEvent
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastsCallEvent
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastsCountCallEvent
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastsCountSucceedEvent
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastsSucceedEvent
import com.talviren.echoes.core.domain.download.event.RegisterUpdateDownloadResultEvent
import com.talviren.echoes.core.domain.download.event.SaveDownloadImageCallEvent
import com.talviren.echoes.core.domain.download.event.StartDownloadCallEvent
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.isListened
import com.talviren.echoes.core.domain.manifestation.model.ManifestationDto
import com.talviren.echoes.core.utils.Log

import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.DownloadPodcastManager
import fr.talviren.download.podcast.model.DownloadPodcast
import fr.talviren.download.podcast.util.Files

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadDomain(
    private val eventBus: EventBus,
    private val downloadPodcastManager: DownloadPodcastManager,
    private val aodDatastore: AodDatastore,
    private val diffusionHistoryDatastore: DiffusionHistoryDatastore,
    private val analyticDomain: AnalyticDomain,
) {
    /**
     * Joins a download entity with its history record into a DTO. Kotlin's lazy delays creation
     * until first use and is synchronized by default, so the async handlers that call it first
     * share a single instance.
     */
    private val downloadPodcastDtoMapper by lazy {
        DownloadPodcastDto.Mapper(
            DiffusionHistoryDto.Mapper(),
        )
    }
    private val diffusionHistoryDtoMapper by lazy { DiffusionHistoryDto.Mapper() }
    /**
     * Used only when a download starts, to turn the chosen diffusion and its image path into the
     * entity the manager downloads.
     */
    private val diffusionDtoMapper by lazy {
        DiffusionDto.Mapper(
            ManifestationDto.Mapper(),
            DiffusionHistoryDto.Mapper(),
            DownloadPodcastDto.Mapper(DiffusionHistoryDto.Mapper()),
        )
    }

    /**
     * Reacts to changes made inside the manager, so it also reports downloads started or deleted
     * by the handlers below.
     */
    private val listener = object : DownloadPodcastManager.DownloadsListener {
        override fun onUpdated(downloads: List<DownloadPodcast>) {
            downloads.forEach { download ->
                if (download.status == DownloadStatus.DOWNLOADED) {
                    aodDatastore.saveAod(download)
                }

                // Sticky, so EventBus keeps the latest update and hands it to a subscriber that
                // registers later; with several downloads in one batch, only the last one stays
                // stored.
                eventBus.postSticky(
                    RegisterUpdateDownloadResultEvent(
                        downloadPodcastDtoMapper.fromEntity(download),
                    ),
                )
            }
        }

        // Posts one success event for the whole batch, then one tracking event for each removed
        // id.
        override fun onRemoved(deletedDownloadIds: List<String>) {
            eventBus.post(DeleteDownloadPodcastsSucceedEvent(deletedDownloadIds))
            deletedDownloadIds.forEach { eventBus.post(TrackRemovePodcastEvent(it)) }
        }
    }

    /**
     * Subscribes to the bus before adding the manager listener; handlers receive events as soon as
     * the object is constructed.
     */
    init {
        eventBus.register(this)
        downloadPodcastManager.addListener(listener)
    }

    /**
     * The list covers ERROR, DOWNLOADING and DOWNLOADED entries, and all of them are saved to AOD
     * before they are joined with their histories by id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetDownloadPodcastsCallEvent) {
        val downloads = getAllDownloads()

        aodDatastore.saveAods(downloads)

        val histories = diffusionHistoryDatastore.getDiffusionHistoryList(
            downloads.map { it.id },
        )

        eventBus.postSticky(
            GetDownloadPodcastsSucceedEvent(
                callerUid = event.callerUid,
                downloadPodcastDtos = downloadPodcastDtoMapper.fromEntities(
                    downloads,
                    histories,
                ),
            ),
        )
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetDownloadPodcastCallEvent) {
        val download = getDownloadPodcast(event.downloadId)

        // saveAod receives the download even when findById returned null; the success event below
        // is only posted for a non-null download, so a missing id gives the caller no reply.
        aodDatastore.saveAod(download)

        // Looked up by the requested id whether or not a download was found.
        val diffusionHistory = diffusionHistoryDatastore.getDiffusionHistory(event.downloadId)

        download?.let {
            eventBus.post(
                GetDownloadPodcastSucceedEvent(
                    callerUid = event.callerUid,
                    downloadPodcastDto = downloadPodcastDtoMapper.fromEntity(
                        download,
                        diffusionHistory,
                    ),
                ),
            )
        }
    }

    /**
     * Counts only DOWNLOADED entries. With two downloaded and one downloading, the count is 2
     * while the list reply holds 3.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GetDownloadPodcastsCountCallEvent) {
        eventBus.postSticky(
            GetDownloadPodcastsCountSucceedEvent(
                event.callerUid,
                downloadPodcastManager.getPodcastsByStatus(DownloadStatus.DOWNLOADED).size,
            ),
        )
    }

    fun getDownloadPodcast(downloadId: String): DownloadPodcast? {
        return downloadPodcastManager.findById(downloadId)
    }

    /**
     * Ids the manager does not know are dropped, so the result can be shorter than the input; it
     * keeps the input order.
     */
    fun getDownloadPodcasts(downloadIds: List<String>): List<DownloadPodcast> {
        return downloadIds.mapNotNull { downloadPodcastManager.findById(it) }
    }

    /**
     * Analytics are recorded before the download is handed to the manager.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: StartDownloadCallEvent) {
        val brand = event.diffusionDto.refStation.brand
        analyticDomain.trackDownloadPodcast(
            brand,
            event.diffusionDto.showTitle,
            event.diffusionDto.title,
        )
        val downloadPodcast = diffusionDtoMapper.toDownloadPodcast(
            event.diffusionDto, event.imagePath,
        )
        downloadPodcastManager.download(downloadPodcast)
    }

    /**
     * Cancelling deletes the manager entry for the id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: CancelDownloadCallEvent) {
        downloadPodcastManager.deleteById(event.downloadId)
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to event.path, creating missing parent directories
     * first. FileOutputStream overwrites an existing file, so createNewFile returning false does
     * not stop the write. IOExceptions are logged, not rethrown.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SaveDownloadImageCallEvent) {
        val file = File(event.path)
        try {
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            file.createNewFile()
            val ostream = FileOutputStream(file)
            event.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream)
            ostream.flush()
            ostream.close()
        } catch (e: IOException) {
            Log.e(LOG_TAG, e.localizedMessage, e)
        }
    }

    /**
     * Deletes the downloads whose history counts as listened: it removes their files where no
     * other download shares them, then removes their manager entries.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: DeleteReadDownloadPodcastsCallEvent) {
        val downloads = getAllDownloads()
        val histories = diffusionHistoryDatastore.getDiffusionHistoryList(
            downloads.map { it.id },
        )

        // Converts each history to a DTO, keeps those isListened accepts, and drops any whose
        // diffusionId is null.
        val listenedDownloadIds = histories
            .map {
                diffusionHistoryDtoMapper.fromEntity(it)
            }
            .filter {
                it.isListened()
            }
            .mapNotNull {
                it.diffusionId
            }

        downloads.forEach { download ->
            // Only delete the file when no other download points to it
            if (listenedDownloadIds.contains(download.id) && downloads.all { it.id == download.id || it.filePath != download.filePath }) {
                download.filePath?.let { downloadPath -> Files.delete(File(downloadPath)) }
            }
        }

        // Entries are removed for every listened id, including those whose shared file was kept
        // above; deletion results come back through the listener's onRemoved.
        downloadPodcastManager.deleteByIds(listenedDownloadIds.toTypedArray())
    }

    /**
     * Deletes the given ids in the manager directly, with no listened check or file handling here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: DeleteDownloadPodcastsCallEvent) {
        downloadPodcastManager.deleteByIds(event.downloadPodcastIds.toTypedArray())
    }

    /**
     * Only ERROR, DOWNLOADING and DOWNLOADED
     * statuses are requested, so entries in any other status are not listed, saved or deleted by
     * the handlers using this.
     */
    private fun getAllDownloads(): List<DownloadPodcast> {
        return downloadPodcastManager
            .getPodcastsByStatus(DownloadStatus.ERROR, DownloadStatus.DOWNLOADING, DownloadStatus.DOWNLOADED)
            .toList()
    }

    companion object {
        /**
         * Tag used when logging a failed image save.
         */
        private val LOG_TAG = DownloadDomain::class.java.simpleName
    }
}
