package fr.talviren.download.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import fr.talviren.download.model.Download

/**
 * In order to receive custom actions on the notification, you have to add an [DownloadActionsReceiver] to your manifest file.
 * The only intent we listen to is the notification cancel action.
 */
abstract class DownloadActionsReceiver : BroadcastReceiver() {

    /**
     * A null context or any action other than notification cancel is ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        when (intent?.action) {
            "fr.talviren.download.DOWNLOAD_CALLBACK_NOTIFICATION_CANCEL_ACTION" -> {
                // Nothing is called when the data bundle is absent, so a cancel without extras is
                // dropped.
                intent?.getBundleExtra("fr.talviren.download.DOWNLOAD_EXTRA_DATA_KEY")?.run {
                    onNotificationCancelClick(context, Download.Mapper().fromBundle(this))
                }
            }
            else -> return
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to the cancel.
     */
    open fun onNotificationCancelClick(context: Context, download: Download) = Unit
}
