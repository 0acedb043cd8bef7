package fr.talviren.download.domain

import android.content.Context

import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration

import fr.talviren.download.data.datasource.room.DownloadDao
import fr.talviren.download.data.repository.DownloadRepository
import fr.talviren.download.data.repository.DownloadRepositoryImpl
import fr.talviren.download.model.Download

/**
 * Entry point for scheduling, reading and deleting downloads, with results exposed as Download
 * models and not as persistence entities.
 */
interface DownloadDomain {

    /**
     * Set or clear a [DownloadDomain.Listener] for callbacks
     *
     * @param listener the listener
     */
    fun setListener(listener: Listener?)

    /**
     * Schedule a downloadable item
     *
     * @param download the download
     */
    fun start(download: Download)

    /**
     * Cancel a scheduled or starting download
     *
     * @param id the download id
     */
    fun cancelById(id: String)

    /**
     * Get all downloads
     */
    fun getAll(): Array<Download>

    /**
     * Get all downloads that have been downloaded in local storage
     */
    fun getAllDownloaded(): Array<Download>

    /**
     * Get count of all downloads that have been downloaded in local storage
     */
    fun getAllDownloadedCount(): Int

    /**
     * Get a download by id
     *
     * @param id the download id
     */
    fun getById(id: String): Download?

    /**
     * Get multiple downloads by ids
     *
     * @param ids the download ids
     */
    fun getByIds(ids: Array<String>): Array<Download>

    /**
     * Delete by its id a download entry and locally stored audio file
     *
     * @param id the download id
     */
    fun deleteById(id: String)

    /**
     * Delete by its ids download entries and locally stored audio files
     *
     * @param ids the download ids
     */
    fun deleteByIds(ids: Array<String>)

    /**
     * Use this to listen for download events
     */
    interface Listener {

        /**
         * Called when a download might have been updated
         *
         * @param download the updated or not download
         */
        fun onUpdateDownload(download: Download, notify: Boolean)
    }

    /**
     * Wires the real DAO, repository and Fetch client together so callers need only a Context.
     */
    companion object {

        /**
         * Creates a new [DownloadDomain] implementation using the provided context
         *
         * @param context the context
         */
        fun newInstance(context: Context): DownloadDomain {
            // A concurrent limit of 1 makes Fetch run queued downloads one at a time, so a second
            // start waits until the first one ends. Fetch.getInstance is handed a new
            // configuration on each call, which means every call to newInstance builds its own DAO
            // and Fetch instance.
            return DownloadDomainImpl(
                context = context,
                userAgent = null,
                repository = DownloadRepositoryImpl(
                    downloadDao = DownloadDao.Builder(context).build()
                ),
                fetch = Fetch.getInstance(
                    FetchConfiguration.Builder(context)
                        .setDownloadConcurrentLimit(1)
                        .enableLogging(true)
                        .build()
                )
            )
        }
    }
}
