/*
 * Manages podcast downloads by combining three parts: a DownloadManager that performs the
 * transfers, a repository of podcast entities, and a settings repository. Public calls write
 * entities and then enqueue, cancel or remove downloads through the DownloadManager. Updates come
 * back through downloadsListener, which is registered when the first DownloadsListener is added.
 * Each batch starts an UpdateDownloadsTask that merges the Download status into the stored entity,
 * moves finished files into the output folder and saves the result. Afterwards it notifies the
 * listeners, which share one list guarded by synchronizing on itself. Storage moves run as a
 * MoveDownloadsTask, and its wrapped listener flips the SD card setting on finish.
 */
package fr.talviren.download.podcast

import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import android.util.Log
import fr.talviren.download.DownloadManager
import fr.talviren.download.model.Download
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.data.datasource.room.DownloadPodcastEntity
import fr.talviren.download.podcast.data.repository.SettingsRepository
import com.talviren.domain.download.exception.NotEnoughStorageSpaceAvailableToDownloadException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import fr.talviren.download.podcast.model.DownloadPodcast
import fr.talviren.download.podcast.data.repository.DownloadPodcastRepository
import fr.talviren.download.podcast.storage.MoveDownloadsTask
import fr.talviren.download.podcast.util.FileUtils
import java.io.File
import java.lang.ref.WeakReference

internal class DownloadPodcastManagerImpl constructor(
    private val context: Context,
    private val outputFolderPath: String,
    private val internalFolderPath: String?,

    val outputFolderStandardAbsolutePath: String,
    val mapper: DownloadPodcast.Mapper,

    private val downloadManager: DownloadManager,
    val downloadPodcastRepository: DownloadPodcastRepository,
    val settingsRepository: SettingsRepository,
) : DownloadPodcastManager {
    /**
     * Recomputed on every access as the first removable external files directory. It is null when
     * there is none, and any exception is logged and also treated as having no SD card.
     */
    private val sdCardRoot: String?
        get() = try {
            context.getExternalFilesDirs(null)
                ?.firstOrNull { Environment.isExternalStorageRemovable(it) }?.absolutePath
        } catch (e: Exception) {
            Log.e(TAG, "Error when trying to define the sd card absolute path", e)
            null
        }

    /**
     * Joined with no separator, so outputFolderPath must begin with a slash, as the default
     * "/download/" does.
     */
    private val sdCardOutputFolder get() = "$sdCardRoot$outputFolderPath"

    /**
     * Holds the most recent move task so that cancelUpdate can cancel it; each moveDownloads call
     * replaces it.
     */
    private var moveTask: MoveDownloadsTask? = null

    private val listeners = ArrayList<DownloadPodcastManager.DownloadsListener>()

    /**
     * Each batch of updates from the DownloadManager starts a new UpdateDownloadsTask, so
     * repository reads and file moves run off the calling thread.
     */
    private val downloadsListener: (List<Download>) -> Unit = { downloads: List<Download> ->
        UpdateDownloadsTask(this, downloads).execute()
    }

    override fun findById(id: String): DownloadPodcast? =
        downloadPodcastRepository.getById(id)?.run { mapper.from(this) }

    /**
     * Order is cancel transfers, delete stored files, delete rows, then notify. Listeners receive
     * every requested id, even ids that had no entity.
     */
    override fun deleteByIds(ids: Array<String>) {
        downloadManager.deleteByIds(ids)
        val downloadEntities = downloadPodcastRepository.getByIds(ids)
        downloadEntities.forEach { downloadEntity ->
            downloadEntity.filePath?.let { FileUtils.delete(File(it)) }
        }
        downloadPodcastRepository.deleteByIds(ids)
        synchronized(listeners) {
            listeners.forEach { it.onRemoved(ids.toList()) }
        }
    }

    override fun isStorageOnSdCard(): Boolean =
        settingsRepository.isStorageOnSdCard()

    /**
     * Cancels first so the transfer stops before removeDownload deletes its file and row.
     */
    override fun deleteById(id: String) {
        downloadManager.cancel(id)
        removeDownload(id)
    }

    override fun getAllFlow(): Flow<List<DownloadPodcast>> =
        downloadPodcastRepository
            .getAllFlow()
            .map { entities -> entities.map { mapper.from(it) } }

    override fun getActiveFlow(): Flow<List<DownloadPodcastEntity>> =
        downloadPodcastRepository.getActiveFlow()

    override fun getPodcastsByStatus(vararg filterStatus: DownloadStatus): Array<DownloadPodcast> {
        val filteredPodcasts = downloadPodcastRepository.getAllDesc(*filterStatus)
        return filteredPodcasts.map { mapper.from(it) }.toTypedArray()
    }

    override fun cancelUpdate() {
        moveTask?.cancel(true)
    }

    /**
     * A null or blank root counts as no SD card, and the SD card space getters then return 0.
     */
    override fun hasSdCard(): Boolean =
        !sdCardRoot.isNullOrBlank()

    override fun getSettingsFlow(): Flow<Boolean> = settingsRepository.getSettingsFlow()

    override fun getInternalTotalSpace(): Long =
        FileUtils.getTotalSpace(File(internalFolderPath))

    override fun getSdCardTotalSpace(): Long =
        if (hasSdCard()) FileUtils.getTotalSpace(File(sdCardRoot)) else 0

    override fun download(downloadPodcast: DownloadPodcast) {
        // Space is measured on the SD card only when one exists and the setting selects it;
        // otherwise internal storage is used.
        val bytesAvailable = if (hasSdCard() && isStorageOnSdCard())
            getSdCardAvailableSpace() else getInternalAvailableSpace()
        // Rough estimation of what we will be downloading: 16000 bytes per second of audio
        val bytesToDownload = downloadPodcast.manifestationDuration * 16000
        val bytesInUse = downloadPodcastRepository.getAllDesc(DownloadStatus.DOWNLOADING)
            .sumOf { it.manifestationDuration * 16000 }
        // A reserve of 200,000,000 bytes must remain. Example: 1,000,000,000 bytes free, a 3600 s
        // episode (57,600,000 bytes) and two active 1800 s downloads (28,800,000 each) leave
        // 884,800,000, so the download proceeds.
        if (bytesAvailable - bytesToDownload - bytesInUse <= 200000000L) {
            throw NotEnoughStorageSpaceAvailableToDownloadException()
        }
        // The entity is stored before enqueueing so that UpdateDownloadsTask can find it by id
        // when the first update arrives.
        downloadPodcastRepository.insertOrUpdate(mapper.to(downloadPodcast))
        downloadManager.enqueue(mapper.toDownload(downloadPodcast))
    }

    override fun saveDownloadPodcast(downloadPodcast: DownloadPodcast) {
        downloadPodcastRepository.insertOrUpdate(mapper.to(downloadPodcast))
    }

    override fun getInternalAvailableSpace(): Long = FileUtils.getAvailableSpace(File(internalFolderPath))

    override fun getSdCardAvailableSpace(): Long =
        if (hasSdCard()) FileUtils.getAvailableSpace(File(sdCardRoot)) else 0

    override fun moveDownloads(toSdCard: Boolean, listener: DownloadPodcastManager.StorageUpdateListener?) {
        if (toSdCard && !hasSdCard()) {
            listener?.onError(
                DownloadPodcastManager.StorageUpdateListener.Error.SD_CARD_NOT_AVAILABLE,
                "SdCard not available on this device."
            )
            return
        }
        val sdCardFolder = sdCardOutputFolder
        // The two folders swap depending on direction. The wrapper passes toSdCard so that only a
        // finished move records the new location.
        val from = if (toSdCard) outputFolderStandardAbsolutePath else sdCardFolder
        val to = if (!toSdCard) outputFolderStandardAbsolutePath else sdCardFolder
        val listenerWrapper = DelegatingStorageListener(listener, this, toSdCard)
        moveTask = MoveDownloadsTask(from, to, downloadPodcastRepository, listenerWrapper)
        moveTask?.execute()
    }

    /**
     * Duplicate listeners are ignored. The manager subscribes to the DownloadManager only when the
     * list goes from empty to one entry, so that it subscribes once.
     */
    override fun addListener(listener: DownloadPodcastManager.DownloadsListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
                if (listeners.size == 1) downloadManager.addListener(downloadsListener)
            }
        }
    }

    /**
     * Listeners are notified only when a stored entity existed for the id.
     */
    fun removeDownload(id: String) {
        downloadManager.remove(id)
        val entity = downloadPodcastRepository.getById(id)
        entity?.run {
            this.filePath?.let { FileUtils.delete(File(it)) }
            downloadPodcastRepository.deleteById(this.id)
            synchronized(listeners) {
                listeners.forEach { it.onRemoved(listOf(this.id)) }
            }
        }
    }

    /**
     * doInBackground uses the strong manager reference, while onPostExecute reaches the listeners
     * through managerRef.
     */
    private class UpdateDownloadsTask(
        private val downloadPodcastManager: DownloadPodcastManagerImpl,
        private val downloads: List<Download>
    ) : AsyncTask<Void, Void, List<DownloadPodcast>>() {
        private val managerRef = WeakReference(downloadPodcastManager)

        override fun doInBackground(vararg params: Void?): List<DownloadPodcast> {
            // Downloads with no stored entity are dropped, so updates never create new rows.
            val podcastEntities = downloads.mapNotNull { download ->
                downloadPodcastManager.downloadPodcastRepository.getById(download.id)?.let {
                    downloadPodcastManager.mergeStatus(it, download)
                }
            }.toTypedArray()
            // All merged entities are saved in one call and then mapped for the listeners.
            downloadPodcastManager.downloadPodcastRepository.insertOrUpdate(podcastEntities)
            return podcastEntities.map { downloadPodcastManager.mapper.from(it) }
        }

        /**
         * AsyncTask runs this on the main thread, so listeners get onUpdated there.
         */
        override fun onPostExecute(downloads: List<DownloadPodcast>) {
            managerRef.get()?.run {
                this.listeners.let { listeners ->
                    synchronized(listeners) {
                        listeners.forEach { it.onUpdated(downloads) }
                    }
                }
            }
        }
    }

    /*
     * Building the entity status : depends on the previous entity and
     * the new download
     */
    private fun mergeStatus(entity: DownloadPodcastEntity, download: Download): DownloadPodcastEntity =
        when (download.status) {
            // Every branch refreshes the url and title from the download. READY and ERROR also
            // reset both byte counts to 0 and clear filePath.
            DownloadStatus.READY -> entity.copy(
                status = DownloadStatus.READY,
                downloadedBytes = 0L,
                totalBytes = 0L,
                manifestationUrl = download.url,
                diffusionTitle = download.label,
                filePath = null
            )
            // Copies the live byte counts but clears filePath until the file has been moved.
            DownloadStatus.DOWNLOADING -> entity.copy(
                status = DownloadStatus.DOWNLOADING,
                downloadedBytes = download.downloadedBytes,
                totalBytes = download.totalBytes,
                manifestationUrl = download.url,
                diffusionTitle = download.label,
                filePath = null
            )
            DownloadStatus.ERROR -> entity.copy(
                status = DownloadStatus.ERROR,
                downloadedBytes = 0L,
                totalBytes = 0L,
                manifestationUrl = download.url,
                diffusionTitle = download.label,
                filePath = null
            )
            DownloadStatus.DOWNLOADED -> {
                // An entity that is already DOWNLOADED is returned unchanged, so repeated
                // completion events do not try to move the file again.
                if (entity.status == DownloadStatus.DOWNLOADED) {
                    entity
                } else {
                    // The destination is the selected output folder plus the download id; for
                    // example, id "42" becomes outputFolderStandardAbsolutePath + "42".
                    val finalPath = if (settingsRepository.isStorageOnSdCard())
                        sdCardOutputFolder + download.id
                    else
                        outputFolderStandardAbsolutePath + download.id
                    // On success both byte counts take totalBytes. If the move fails, the entity
                    // becomes ERROR with zero bytes and no path.
                    if (isValidMove(download, finalPath))
                        entity.copy(
                            status = DownloadStatus.DOWNLOADED,
                            downloadedBytes = download.totalBytes,
                            totalBytes = download.totalBytes,
                            manifestationUrl = download.url,
                            diffusionTitle = download.label,
                            filePath = finalPath
                        )
                    else
                        entity.copy(
                            status = DownloadStatus.ERROR,
                            downloadedBytes = 0,
                            totalBytes = 0,
                            manifestationUrl = download.url,
                            diffusionTitle = download.label,
                            filePath = null
                        )
                }
            }
        }

    /**
     * Each step runs only if the previous one returned true: prepare the parent directory, move
     * the file, then delete the source. All three must succeed.
     */
    private fun isValidMove(download: Download, finalDestinationPath: String): Boolean {
        val downloadFile = File(download.filePath)
        val finalFile = File(finalDestinationPath)
        return FileUtils.prepareDirectory(finalFile.parent)
                && FileUtils.moveFile(downloadFile, finalFile)
                && FileUtils.delete(downloadFile)
    }

    companion object {
        /**
         * Log tag used when the SD card path lookup fails.
         */
        private val TAG: String = DownloadPodcastManagerImpl::class.java.simpleName
    }
}
