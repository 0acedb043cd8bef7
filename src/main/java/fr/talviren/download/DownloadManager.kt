package fr.talviren.download

import android.content.Context

import fr.talviren.download.domain.DownloadDomain
import fr.talviren.download.model.Download

/**
 * Listeners receive the changed downloads on every status change.
 */
interface DownloadManager {

    fun addListener(downloadListener: (List<Download>) -> Unit)

    fun enqueue(download: Download)

    fun cancel(id: String)

    fun remove(id: String)

    fun deleteByIds(ids: Array<String>)

    companion object {

        /**
         * Instance creation helper; files are downloaded to the cache folder whatever the storage
         * given, the caller moves them once downloaded.
         * @return A new instance of [DownloadManager]
         */
        fun create(context: Context, sdCardPath: String? = null, useSdCard: Boolean = false): DownloadManager =
            DownloadManagerImpl(
                context,
                DownloadDomain.newInstance(context)
            )
    }
}
