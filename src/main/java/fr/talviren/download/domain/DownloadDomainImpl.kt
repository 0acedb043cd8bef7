/*
 * Coordinates downloads between the stored repository entities and a Fetch client: public methods
 * look up an entity, take its fetch id and ask Fetch to enqueue, resume, cancel or delete. Fetch
 * results come back through callbacks and listener events that all end in publish, which reports a
 * mapped model to the optional callback and writes the entity to the repository on an AsyncTask.
 * Listeners are kept in a map keyed by model download id, so enqueueRequest adds at most one per
 * id, and delete paths and completion remove it. Listener events for the tracked request are
 * mapped at once, while events for other fetch downloads first load their entity in the
 * background.
 */
package fr.talviren.download.domain

import android.content.Context
import android.os.AsyncTask
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2.util.toDownloadInfo
import com.tonyodev.fetch2.Fetch as FetchClient
import com.tonyodev.fetch2.FetchListener
import fr.talviren.download.data.datasource.room.DownloadEntity
import fr.talviren.download.model.Download as Download2
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.data.repository.DownloadRepository
import java.lang.ref.WeakReference

/**
 * Default domain implementation for managing and executing downloads
 */
internal class DownloadDomainImpl(
    private val context: Context,
    private val fetch: FetchClient,
    private val userAgent: String?,
    private val repository: DownloadRepository
) : DownloadDomain {
    /**
     * Receives every published update, with a flag saying whether to dispatch it; while null,
     * updates are only persisted.
     */
    private var callback: DownloadDomain.Listener? = null
    private val mapper by lazy { Download2.Mapper() }
    /**
     * An entry means that listener is also registered with fetch; removeListener undoes both
     * together.
     */
    private val listeners = mutableMapOf<String, FetchListener>() // keep references to listeners

    override fun setListener(listener: DownloadDomain.Listener?) {
        this.callback = listener
    }

    /**
     * Fetch ids are read from the repository before the rows are deleted, since the entities are
     * the only link from model ids to fetch ids.
     */
    override fun deleteByIds(ids: Array<String>) {
        fetch.deleteAll(repository.getByIds(ids).map(DownloadEntity::fetchDownloadId))
        ids.forEach { removeListener(it) }
        repository.deleteByIds(ids)
    }

    /**
     * A missing entity skips the fetch deletion, but the listener and the repository row are still
     * removed.
     */
    override fun deleteById(id: String) {
        repository.getById(id)?.let {
            fetch.deleteAll(listOf(it.fetchDownloadId))
        }
        removeListener(id)
        repository.deleteById(id)
    }

    /**
     * Fetch returns the download asynchronously and cancelFetchDownload cancels it if one exists;
     * ids with no stored entity do nothing.
     */
    override fun cancelById(id: String) {
        repository.getById(id)?.let { download ->
            fetch.getDownload(download.fetchDownloadId) {
                cancelFetchDownload(it)
            }
        }
    }

    /**
     * Each read maps stored entities to model downloads through the lazily created mapper.
     */
    override fun getAll() = repository.getAll().map(mapper::fromEntity).toTypedArray()

    override fun getAllDownloaded() = repository.getAllDownloaded().map(mapper::fromEntity).toTypedArray()

    override fun getAllDownloadedCount() = repository.getAllDownloadedCount()

    override fun getById(id: String) = repository.getById(id)?.let(mapper::fromEntity)

    override fun getByIds(ids: Array<String>) = repository.getByIds(ids).map(mapper::fromEntity).toTypedArray()

    /**
     * A fresh request is enqueued when no entity is stored or when getDownload returns null;
     * otherwise onDownloadStatus decides once fetch delivers the existing download.
     */
    override fun start(download: Download2) {
        val entity = repository.getById(download.id)
        if (entity == null || fetch.getDownload(entity.fetchDownloadId) { fetchDownload ->
                onDownloadStatus(download, entity, fetchDownload)
            } == null) {
            enqueueDownload(download)
        }
    }

    private fun onDownloadStatus(
        download: Download2,
        entity: DownloadEntity,
        fetchDownload: Download?
    ) {
        // A null result means fetch has no record of the stored fetch id, so a new request is
        // enqueued.
        if (fetchDownload != null) {
            when (fetchDownload.status) {
                Status.DELETED, Status.REMOVED, Status.FAILED, Status.CANCELLED -> {
                    // drop the old fetch download and its listener, then enqueue a new request
                    fetch.remove(fetchDownload.id)
                    removeListener(entity.id)
                    enqueueDownload(download)
                }
                Status.NONE -> {
                    enqueueDownload(download)
                }
                // A paused download is enqueued again with its own request and then resumed;
                // statuses such as downloading or completed leave fetch untouched.
                Status.PAUSED -> {
                    restartDownload(fetchDownload, download)
                }
                else -> {
                    // ignore other states
                }
            }
        } else {
            enqueueDownload(download)
        }
    }

    private fun restartDownload(fetchDownload: Download, download: Download2) {
        // Success goes to onRequestCreated; failure publishes an ERROR entity with dispatch set to
        // true.
        fetch.enqueue(
            fetchDownload.request,
            { onRequestCreated(fetchDownload, download, it) },
            { onDownloadError(download, fetchDownload, it) }
        )
        fetch.resume(fetchDownload.id)
    }

    /**
     * Tracking is set up on the paused download's own request rather than the request passed in by
     * fetch.
     */
    private fun onRequestCreated(fetchDownload: Download, download: Download2, request: Request) {
        enqueueRequest(fetchDownload.request, download)
    }

    private fun onDownloadError(download: Download2, fetchDownload: Download, error: Error) {
        val entity = mapper.toEntity(
            download.copy(status = DownloadStatus.ERROR),
            fetchDownload
        )
        publish(entity, true)
    }

    /**
     * The target file is <cacheDir>/download/<id>, so id "a1" writes to cacheDir/download/a1, and
     * the same id always maps to the same path.
     */
    private fun enqueueDownload(download: Download2) {
        val request = Request(download.url, "${context.cacheDir.absolutePath}/download/${download.id}")
        request.priority = Priority.NORMAL
        request.networkType = NetworkType.ALL

        // The header is set only when a user agent was supplied.
        if (userAgent != null) {
            request.headers["User-Agent"] = userAgent
        }

        fetch.enqueue(
            request,
            { onRequestReady(download, it) },
            { onRequestError(download, request, it) }
        )
    }

    private fun cancelFetchDownload(download: Download?) {
        download?.let {
            fetch.cancel(it.id)
        }
    }

    /**
     * Because fetch rejected the request, a DownloadInfo is built from the request itself to give
     * the mapper its fetch fields, and the model is marked ERROR.
     */
    private fun onRequestError(download: Download2, request: Request, error: Error) {
        val entity = mapper.toEntity(
            download.copy(status = DownloadStatus.ERROR),
            request.toDownloadInfo(DownloadInfo())
        )
        publish(entity, true)
    }

    private fun onRequestReady(download: Download2, request: Request) {
        enqueueRequest(request, download)
    }

    /**
     * The containsKey check keeps a second start of the same id from registering a duplicate
     * listener.
     */
    private fun enqueueRequest(request: Request, download: Download2) {
        if (!listeners.containsKey(download.id)) {
            DownloadStatusListener(request, this, download).also {
                fetch.addListener(it)

                // keep listener reference
                listeners[download.id] = it
            }
        }

        // The request becomes a DownloadInfo snapshot; dispatch is false only when that snapshot's
        // status is QUEUED.
        val fetchDownload = request.toDownloadInfo(DownloadInfo())
        val entity = mapper.toEntity(download, fetchDownload)
        publish(entity, fetchDownload.status != Status.QUEUED)
    }

    /**
     * The callback runs on the calling thread at once, while the repository write runs later on
     * AsyncTask's executor, so a read right afterwards may still see the old row.
     */
    private fun publish(entity: DownloadEntity, dispatch: Boolean) {
        callback?.onUpdateDownload(mapper.fromEntity(entity), dispatch)

        AsyncTask.execute {
            repository.insertOrUpdate(entity)
        }
    }

    /**
     * Does nothing when no listener is registered for the id.
     */
    private fun removeListener(id: String) {
        listeners[id]?.let {
            fetch.removeListener(it)
            listeners.remove(id)
        }
    }

    /**
     * A simple task for loading a Download from repository and notify through callback
     */
    private class LoadDownloadTask(
        private val implementation: DownloadDomainImpl,
        private val download: Download
    )
        : AsyncTask<Void, Void, DownloadEntity?>() {

        /**
         * Only this weak reference is used for publishing in onPostExecute; doInBackground reads
         * the repository and mapper through implementation.
         */
        private val implRef = WeakReference(implementation)

        /**
         * Finds the stored entity for this fetch id, passes it through the model and merges in the
         * latest fetch state; returns null when the fetch id is unknown.
         */
        override fun doInBackground(vararg params: Void?): DownloadEntity? {

            implementation.repository.getByFetchDownloadId(download.id)?.let { entity ->
                return implementation.mapper.toEntity(implementation.mapper.fromEntity(entity), download)
            }

            return null
        }

        /**
         * Runs on the main thread, and dispatch is true only when the mapped status is ERROR.
         */
        override fun onPostExecute(result: DownloadEntity?) {
            result?.let {
                val failed = DownloadStatus.fromCode(it.status) == DownloadStatus.ERROR
                implRef.get()?.publish(it, failed)
            }
        }

    }

    /**
     * A FetchListener instance used to listen to changes for a given
     * download request
     */
    class DownloadStatusListener(
        private val request: Request,
        private val domain: DownloadDomainImpl,
        private val download: Download2
    )
        : FetchListener {

        /**
         * An event for this listener's request is mapped and published, and COMPLETED unregisters
         * the listener. An event with another fetch id starts a LoadDownloadTask to publish that
         * download from its stored entity, but only when its status is not DOWNLOADING.
         */
        private fun handleDownloadUpdate(fetchDownload: Download) {
            if (fetchDownload.id == request.id) {
                val mappedDownload = domain.mapper.toEntity(download, fetchDownload)
                domain.publish(mappedDownload, fetchDownload.status != Status.QUEUED)
                if (fetchDownload.status == Status.COMPLETED) {
                    domain.removeListener(download.id)
                }
            } else {
                if (fetchDownload.status != Status.DOWNLOADING) {
                    LoadDownloadTask(domain, fetchDownload).execute()
                }
            }
        }

        /**
         * Every FetchListener callback passes only the download to handleDownloadUpdate; block,
         * speed, error and network arguments are ignored.
         */
        override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
            handleDownloadUpdate(download)
        }

        override fun onAdded(download: Download) {
            handleDownloadUpdate(download)
        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            handleDownloadUpdate(download)
        }

        override fun onResumed(download: Download) {
            handleDownloadUpdate(download)
        }

        override fun onWaitingNetwork(download: Download) {
            handleDownloadUpdate(download)
        }

        override fun onCancelled(download: Download) {
            handleDownloadUpdate(download)
        }

        override fun onRemoved(download: Download) {
            handleDownloadUpdate(download)
        }

        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            handleDownloadUpdate(download)
        }

        override fun onDeleted(download: Download) {
            handleDownloadUpdate(download)
        }

        override fun onCompleted(download: Download) {
            handleDownloadUpdate(download)
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            handleDownloadUpdate(download)
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            handleDownloadUpdate(download)
        }

        override fun onPaused(download: Download) {
            handleDownloadUpdate(download)
        }
    }

    companion object
}
