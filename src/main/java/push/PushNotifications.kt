/*
 * Starts the Batch push SDK for a chosen environment and hooks it into the activity lifecycle. It
 * also sets the small icon and accent color that Batch uses for notifications. Failures are logged
 * rather than thrown, so app startup continues without push.
 */
package push

import android.app.Application
import android.graphics.Color
import android.util.Log
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import app.push.getEnvironmentUrl

internal object PushNotifications {

    /**
     * If Batch.start throws, the lifecycle helper is never registered.
     */
    fun start(application: Application, environment: BatchEnvironment) {
        try {
            Batch.start(getEnvironmentUrl(environment))
            application.registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
        } catch (e: Exception) {
            Log.e("Push Notification", "An error occurred initializing Batch: $e")
        }
    }

    /**
     * The icon is applied even when the color literal fails to parse. In that case gray is used
     * instead.
     */
    fun setNotificationIcon(notificationIcon: Int) {
        val notificationsColor: Int = try {
            Color.parseColor("#2B00E7")
        } catch (e: IllegalArgumentException) {
            Log.e("Push Notification", "An error occurred setting notifications color: $e")
            Color.GRAY
        }
        Batch.Push.setSmallIconResourceId(notificationIcon)
        Batch.Push.setNotificationsColor(notificationsColor)
    }
}
