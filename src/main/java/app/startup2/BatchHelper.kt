/*
 * Thin wrappers that pass an activity's new intent to the Batch SDK and a notification id to
 * PushNotifications.
 */
package app.startup2

import android.app.Activity
import android.content.Intent
import com.batch.android.Batch
import push.PushNotifications

object BatchHelper {
    fun handleBatchIntent(activity: Activity, intent: Intent?) {
        Batch.onNewIntent(activity, intent)
    }

    fun cancelNotification(notificationId: Int) {
        PushNotifications.setNotificationIcon(notificationId)
    }
}
