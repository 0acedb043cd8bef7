/*
 * Runs media3's foreground download service with notification id 1 and a channel named from a
 * string resource, with no channel description. The download manager comes from Koin and no
 * scheduler is supplied. One lazily created helper, on the same channel id, builds the progress
 * notification.
 */
package com.talviren.player.downloader.internal

import android.app.Notification
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.talviren.player.downloader.`R$drawable`
import com.talviren.player.downloader.`R$string`
import app.koin.IsolatedKoinComponent

class CoreDownloadService :
    DownloadService(
        1,
        DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
        DOWNLOADS_CHANNEL_ID,
        `R$string`.download_notification_channel_name,
        0,
    ), IsolatedKoinComponent {

    /**
     * The manager is fetched from the player's own Koin on every call, where the player registers it.
     */
    override fun getDownloadManager(): DownloadManager = getKoin().get<DownloadManager>()

    /**
     * Without a scheduler, nothing is registered to restart the service when download requirements
     * become met.
     */
    override fun getScheduler(): Scheduler? = null

    private val notificationHelperLazy = lazy { DownloadNotificationHelper(this, DOWNLOADS_CHANNEL_ID) }
    private val notificationHelper get() = notificationHelperLazy.value

    /**
     * The two nulls are the content intent and the message, so the notification shows only the
     * icon and the download progress.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        return notificationHelper.buildProgressNotification(
            this,
            `R$drawable`.ic_download_for_offline,
            null,
            null,
            downloads,
            notMetRequirements
        )
    }

    companion object {
        private const val DOWNLOADS_CHANNEL_ID = "download_channel"
    }
}
