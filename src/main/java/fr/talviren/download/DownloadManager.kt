package fr.talviren.download

import android.content.Context

import fr.talviren.download.domain.DownloadDomain
import fr.talviren.download.model.Download

/**
 * Listeners receive the whole current download list on every status change.
 */
interface DownloadManager {

    fun addOnDownloadStatusChangeListener(listener: (List<Download>) -> Unit)

    fun removeOnDownloadStatusChangeListener(listener: (List<Download>) -> Unit)

    fun start(download: Download)

    fun getById(id: String): Download?

    fun getAll(): Array<Download>

    fun getAllDownloaded(): Array<Download>

    fun getAllDownloadedCount(): Int

    fun deleteById(id: String)

    /**
     * Same effect as deleteById for each id, done in one call.
     */
    fun deleteByIds(ids: Array<String>)

    fun cancelById(id: String)

    companion object {

        /**
         * Instance creation helper
         * @return A new instance of [DownloadManager]
         */
        fun newInstance(context: Context): DownloadManager = DownloadManagerImpl(
            context,
            DownloadDomain.newInstance(context)
        )
    }
}
