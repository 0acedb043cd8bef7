/*
 * Sits between callers and DownloadDomain: enqueue, cancel and delete calls pass straight to the
 * domain, while updates come back through onUpdateDownload. Each update adjusts the list of ids
 * that are downloading, may start DownloadService with a progress action, and is then passed to
 * every registered listener as a one-item list. The manager registers itself with the domain only
 * when its first listener is added.
 */
package fr.talviren.download

import android.content.Context
import android.os.Bundle
import fr.talviren.download.domain.DownloadDomain
import fr.talviren.download.model.Download as Download2
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.service.DownloadService
import fr.talviren.download.service.DownloadIntentBuilder

// The DownloadService must be started if at least one downloading item exists.
internal class DownloadManagerImpl(
    private val context: Context,
    private val downloadDomain: DownloadDomain
) :
    DownloadManager, DownloadDomain.Listener {

    private val listeners = arrayListOf<(List<Download2>) -> Unit>()
    /**
     * Holds the ids whose last seen status was DOWNLOADING. It is guarded by its own lock, and the
     * contains check keeps each id at most once.
     */
    private val downloadingIds = arrayListOf<String>()

    private val mapper by lazy { Download2.Mapper() }

    /**
     * This runs after downloadingIds has been updated. So when the last active download stops, the
     * list is already empty and the service gets an empty bundle instead of a download.
     */
    private fun handleStatus(download: Download2) {
        when (download.status) {
            DownloadStatus.DOWNLOADING -> startDownloadService(download)
            else ->
                if (downloadingIds.isEmpty()) {
                    startEmptyDownloadService()
                }
        }
    }

    private fun startDownloadService(download: Download2) {
        val downloadBundle = mapper.toBundle(download)
        context.startService(
            DownloadIntentBuilder.buildProgressAction(
                context,
                DownloadService::class.java,
                downloadBundle
            )
        )
    }

    private fun startEmptyDownloadService() {
        context.startService(
            DownloadIntentBuilder.buildProgressAction(
                context,
                DownloadService::class.java,
                Bundle.EMPTY
            )
        )
    }

    /**
     * When shouldHandle is false, the id list is still updated and listeners are still notified,
     * but the service is left alone. Listeners run under the listeners lock, after the id lock has
     * been released.
     */
    override fun onUpdateDownload(download: Download2, shouldHandle: Boolean) {
        synchronized(downloadingIds) {
            when {
                downloadingIds.contains(download.id) -> {
                    if (download.status != DownloadStatus.DOWNLOADING) {
                        // Item was downloading but not anymore, remove it from the list
                        downloadingIds.remove(download.id)
                    }
                }
                download.status == DownloadStatus.DOWNLOADING -> {
                    // An item is downloading, add it
                    downloadingIds.add(download.id)
                }
            }
            // An item has changed, and the service can be updated
            if (shouldHandle) {
                handleStatus(download)
            }
        }

        synchronized(listeners) {
            if (listeners.isNotEmpty()) {
                listeners.forEach { it(listOf(download)) }
            }
        }
    }

    override fun deleteByIds(ids: Array<String>) = downloadDomain.deleteByIds(ids)

    override fun cancel(id: String) = downloadDomain.cancelById(id)

    override fun enqueue(download: Download2) = downloadDomain.start(download)

    override fun remove(id: String) = downloadDomain.deleteById(id)

    override fun addListener(downloadListener: (List<Download2>) -> Unit) {
        synchronized(listeners) {
            // Equality here is that of the lambda objects, so passing the same instance twice adds
            // it only once.
            if (!listeners.contains(downloadListener)) {
                listeners.add(downloadListener)

                if (listeners.size == 1) {
                    // The first listener has been added, so register with the download domain
                    downloadDomain.setListener(this)
                }
            }
        }
    }
}
