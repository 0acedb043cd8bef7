/*
 * Posts the alarm notification for a deep link, keyed by the hash of the URI's id parameter and
 * built by AlarmNotificationFactory.
 */
package app.alarm

import android.content.Context
import android.net.Uri
import app.alarm5.getNotificationManager

/**
 * Lance une notification système.
 */
internal class NotificationDeeplinkLauncher(
    private val notificationFactory: AlarmNotificationFactory,
) : AlarmUriHandler {
    private fun Context.showNotification(uri: Uri) {
        getNotificationManager().notify(
            /* id = */ AlarmUriParser.getIdParam(uri).hashCode(),
            /* notification = */ notificationFactory.buildNotification(this, uri),
        )
    }

    override fun handleUri(context: Context, deeplink: Uri) {
        // The channel has to exist before notify can post on it, so it is created on every call.
        createAlarmChannel(context)
        context.showNotification(deeplink)
    }
}
