/*
 * Runs as a started-only foreground service with no state of its own: every PROGRESS_ACTION intent
 * carries the download as a Bundle and rebuilds the one notification under NOTIFICATION_ID from
 * it. The notification's cancel button sends a CANCEL_ACTION intent back to this same service,
 * which passes the Bundle on as a broadcast built by DownloadIntentBuilder.
 */
package fr.talviren.download.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import com.talviren.app.android_mobile.R
import fr.talviren.download.model.Download

/**
 * Shows the progress notification of the running download, with a cancel action. An empty
 * progress start (nothing downloading any more) removes it and stops the service. The cancel
 * action is handed to the app as a broadcast (see DownloadActionsReceiver).
 */
class DownloadService : Service() {

    /**
     * Binding is refused, so the service is driven only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val data = intent?.getBundleExtra(DownloadIntentBuilder.DOWNLOAD_EXTRA_DATA_KEY)
        when (intent?.action) {
            PROGRESS_ACTION ->
                if (data == null || data.isEmpty) {
                    // Removing the notification along with the foreground state keeps it from
                    // lingering after stopSelf.
                    ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                    stopSelf()
                } else {
                    // Reusing one notification id makes each progress intent update the same
                    // notification instead of adding another.
                    startForeground(NOTIFICATION_ID, buildNotification(data))
                }
            // A cancel intent without its Bundle does nothing.
            CANCEL_ACTION -> data?.let {
                sendBroadcast(DownloadIntentBuilder.buildNotificationCancelClick(this, it))
            }
        }
        // If the process is killed, the service is not restarted with a null intent; the next
        // progress intent starts it again.
        return START_NOT_STICKY
    }

    private fun buildNotification(data: Bundle): android.app.Notification {
        // Creating a channel whose id already exists only updates it, so doing this on every
        // progress update is harmless.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.download_notification_channel))
                .build()
        )
        val download = Download.Mapper().fromBundle(data)
        // The download id's hash is the request code, so each download gets its own pending
        // intent, and FLAG_UPDATE_CURRENT puts the latest Bundle in it.
        val cancelIntent = PendingIntent.getService(
            this,
            download.id.hashCode(),
            DownloadIntentBuilder.buildCancelAction(this, DownloadService::class.java, data),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Example: 30000 of 120000 bytes gives 25; a zero or negative total is clamped to 0 and
        // shows an indeterminate bar.
        val total = download.totalBytes.coerceAtLeast(0)
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(download.label)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(100, if (total > 0) (download.downloadedBytes * 100 / total).toInt() else 0, total <= 0)
            .addAction(0, getString(R.string.download_notification_cancel), cancelIntent)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "fr.talviren.download"
        /**
         * One fixed id, so only one download notification is ever shown.
         */
        private const val NOTIFICATION_ID = 0x646c
        /**
         * Matched in onStartCommand; any other action is ignored apart from the return value.
         */
        private const val PROGRESS_ACTION = "fr.talviren.download.DOWNLOAD_SERVICE_PROGRESS_ACTION"
        private const val CANCEL_ACTION = "fr.talviren.download.DOWNLOAD_SERVICE_CANCEL_ACTION"
    }
}
