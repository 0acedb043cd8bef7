/*
 * Sends add and remove commands to the Media3 CoreDownloadService, keyed by the content id.
 */
package app.media

import android.content.Context
import android.net.Uri
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.talviren.player.downloader.internal.CoreDownloadService

class DownloadStarter(
    private val context: Context
) {
    fun startDownload(contentId: String, contentUrl: String) {
        // The content id is both the request id and the custom cache key, so removeDownload with
        // that same id reaches this download and its cached data. The final false means the
        // service is not asked to run in the foreground.
        DownloadService.sendAddDownload(
            context,
            CoreDownloadService::class.java,
            DownloadRequest.Builder(contentId, Uri.parse(contentUrl)).setCustomCacheKey(contentId).build(),
            false
        )
    }

    fun removeDownload(contentId: String) {
        // Removal needs only the id used when the download was added.
        DownloadService.sendRemoveDownload(
            context,
            CoreDownloadService::class.java,
            contentId,
            false,
        )
    }
}
