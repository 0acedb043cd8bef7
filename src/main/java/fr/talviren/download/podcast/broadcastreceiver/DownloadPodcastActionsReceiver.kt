/*
 * Turns a notification cancel click into a lookup of the stored podcast record, then hands that
 * record to an overridable hook.
 */
package fr.talviren.download.podcast.broadcastreceiver

import android.content.Context
import android.os.AsyncTask

import fr.talviren.download.broadcastreceiver.DownloadActionsReceiver
import fr.talviren.download.model.Download
import fr.talviren.download.podcast.DownloadPodcastManager
import fr.talviren.download.podcast.model.DownloadPodcast

open class DownloadPodcastActionsReceiver : DownloadActionsReceiver() {

    final override fun onNotificationCancelClick(context: Context, download: Download) {
        // Runs the lookup off the main thread, so the hook runs there too; an unknown id skips the
        // hook.
        AsyncTask.execute {
            val downloadPodcast =
                DownloadPodcastManager.newInstance(context).findById(download.id)
            if (downloadPodcast != null) {
                onNotificationCancelClick(context, downloadPodcast)
            }
        }
    }

    open fun onNotificationCancelClick(context: Context, downloadPodcast: DownloadPodcast) {
        // no-op
    }
}
