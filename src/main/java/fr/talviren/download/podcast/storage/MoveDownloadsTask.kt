/*
 * Runs as an AsyncTask: doInBackground does the moves off the main thread, and the listener
 * callbacks run on the main thread. Only downloaded files whose path starts with fromFolder are
 * moved, after checking the target folder and the free space, and each new path is saved right
 * after its move.
 */
package fr.talviren.download.podcast.storage

import android.os.AsyncTask
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.DownloadPodcastManager.StorageUpdateListener
import fr.talviren.download.podcast.data.repository.DownloadPodcastRepository
import fr.talviren.download.podcast.util.FileUtils
import java.io.File

/**
 * Moves the downloaded files from one folder to another (internal storage <> SD card) and stores
 * their new paths. Reports start, progress per file, then the count moved or the first error.
 */
internal class MoveDownloadsTask(
    private val fromFolder: String,
    private val toFolder: String,
    private val repository: DownloadPodcastRepository,
    private val listener: StorageUpdateListener
) : AsyncTask<Void, Int, Int>() {

    private var error: StorageUpdateListener.Error? = null

    override fun onPreExecute() = listener.onStarted()

    override fun doInBackground(vararg params: Void?): Int {
        val entities = repository.getAllDesc(DownloadStatus.DOWNLOADED)
            .filter { it.filePath?.startsWith(fromFolder) == true }
        // Total size of the files to move; for files of 10, 20 and 30 MB, at least 60 MB must be
        // free in toFolder.
        val bytes = entities.sumOf { File(it.filePath!!).length() }
        if (!FileUtils.prepareDirectory(toFolder)) {
            error = StorageUpdateListener.Error.FILE_SYSTEM
            return 0
        }
        if (FileUtils.getAvailableSpace(File(toFolder)) < bytes) {
            error = StorageUpdateListener.Error.NOT_ENOUGH_SPACE_AVAILABLE
            return 0
        }
        // On cancel, the loop stops before the next file and returns the number already moved,
        // whose rows already hold their new paths.
        entities.forEachIndexed { index, entity ->
            if (isCancelled) return index
            val from = File(entity.filePath!!)
            val to = File(toFolder, from.name)
            if (!FileUtils.moveFile(from, to) || !FileUtils.delete(from)) {
                error = StorageUpdateListener.Error.FILE_SYSTEM
                return index
            }
            // The row is updated right after its file moves, so a later failure leaves the earlier
            // moves recorded.
            repository.insertOrUpdate(entity.copy(filePath = to.absolutePath))
            // Reports files done and the total, for example 1 and 3, then 2 and 3.
            publishProgress(index + 1, entities.size)
        }
        return entities.size
    }

    override fun onProgressUpdate(vararg values: Int?) = listener.onProgress(values[0]!!, values[1]!!)

    override fun onPostExecute(count: Int) {
        error?.let { listener.onError(it, "Downloads could not be moved to $toFolder") }
            ?: listener.onFinished(count)
    }
}
