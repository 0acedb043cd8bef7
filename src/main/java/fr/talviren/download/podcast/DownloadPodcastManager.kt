package fr.talviren.download.podcast

import android.content.Context
import fr.talviren.download.DownloadManager
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.data.datasource.room.DownloadPodcastEntity
import fr.talviren.download.podcast.data.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import fr.talviren.download.podcast.model.DownloadPodcast
import fr.talviren.download.podcast.data.repository.DownloadPodcastRepository

interface DownloadPodcastManager {
    interface StorageUpdateListener {

        fun onProgress(progress: Int, total: Int)
        fun onFinished(count: Int)
        fun onStarted()
        fun onError(error: Error, message: String)

        enum class Error {
            FILE_SYSTEM,
            NOT_ENOUGH_SPACE_AVAILABLE,
            SD_CARD_NOT_AVAILABLE,
        }
    }

    interface DownloadsListener {
        fun onUpdated(downloads: List<DownloadPodcast>)

        fun onRemoved(ids: List<String>)
    }

    fun download(downloadPodcast: DownloadPodcast)

    fun saveDownloadPodcast(downloadPodcast: DownloadPodcast)

    fun deleteById(id: String)

    fun findById(id: String): DownloadPodcast?

    fun deleteByIds(ids: Array<String>)

    /**
     * Get a flow of all downloads
     *
     * @return a [Flow] of all downloads as [DownloadPodcast] instances
     */
    fun getAllFlow(): Flow<List<DownloadPodcast>>

    fun getPodcastsByStatus(vararg filterStatus: DownloadStatus): Array<DownloadPodcast>

    fun getActiveFlow(): Flow<List<DownloadPodcastEntity>>

    /**
     * When toSdCard is true and no card is found, SD_CARD_NOT_AVAILABLE is reported and nothing
     * moves. The storage setting changes only once the move finishes.
     */
    fun moveDownloads(toSdCard: Boolean, listener: StorageUpdateListener?)

    /**
     * Cancels only the most recently started move.
     */
    fun cancelUpdate()

    /**
     * Is download saved in SdCard ?
     */
    fun isStorageOnSdCard(): Boolean

    /**
     * Has the device an SdCard ?
     */
    fun hasSdCard(): Boolean

    fun getInternalTotalSpace(): Long
    fun getSdCardTotalSpace(): Long

    /**
     * @return available space on the internal storage
     */
    fun getInternalAvailableSpace(): Long
    fun getSdCardAvailableSpace(): Long

    /**
     * Adding the same listener twice has no effect.
     */
    fun addListener(listener: DownloadsListener)

    fun getSettingsFlow(): Flow<Boolean>

    /**
     * Construct a new instance of [DownloadPodcastManager].
     *
     * @param context the Android context
     * @param outputFolderPath the path of the output folder, relative to the app files directory
     * @param sdCardPath the SdCard path given to the [DownloadManager]
     * @param useSdCard whether the sdCard should be used for downloading the files or not
     * @return a new [DownloadPodcastManager] instance
     */
    companion object {
        // outputFolderPath is appended to the files directory as-is, so it needs its leading and
        // trailing slashes: the default gives "<filesDir>/download/", and file names are appended
        // directly after it.
        fun newInstance(
            context: Context,
            outputFolderPath: String = "/download/",
            sdCardPath: String? = null,
            useSdCard: Boolean = false,
        ): DownloadPodcastManager {
            val absolutePath = context.filesDir.absolutePath
            return DownloadPodcastManagerImpl(
                context,
                outputFolderPath,
                absolutePath,
                absolutePath + outputFolderPath,
                DownloadPodcast.Mapper(),
                DownloadManager.create(context, sdCardPath, useSdCard),
                DownloadPodcastRepository.newInstance(context),
                SettingsRepository.create(context)
            )
        }

    }
}
