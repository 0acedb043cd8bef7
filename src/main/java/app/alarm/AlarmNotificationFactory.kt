package app.alarm

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes
import com.talviren.thirdparty.alarm.data.`R$drawable`

/** Construit la notification plein écran de l'alarme. */
internal class AlarmNotificationFactory(
    private val context: Context,
    private val alarmDataConfiguration: AlarmDataConfiguration,
    private val activityIntentFactory: AlarmIntentFactory,
) {
    private fun Uri.buildActions(): Array<Notification.Action> {
        // One action per AlarmAction entry, in declaration order; each broadcasts back
        // to AlarmReceiver with this URI.
        return AlarmAction.entries.map { buildAction(it.iconRes, it.label, it.action) }.toTypedArray()
    }

    /**
     * Construit une action de notification contenant une icône, un titre et une intention à
     * exécuter lorsque l'action est sélectionnée.
     */
    private fun Uri.buildAction(@DrawableRes iconRes: Int, label: String, action: String): Notification.Action {
        return Notification.Action.Builder(
            /* icon = */ iconRes,
            /* title = */ label,
            /* intent = */ context.activityIntent(action, this).broadcastPendingIntent(context),
        ).build()
    }

    private fun buildFullScreenIntent(context: Context, uri: Uri): PendingIntent {
        // The request code is fixed, so alarms differ only by their intent data.
        return PendingIntent.getActivity(
            context,
            /* requestCode = */ ACTIVITY_REQUEST_CODE,
            activityIntentFactory.createIntent(
                context = context,
                deeplink = uri,
            ),
            /* flags = */ PendingIntent.FLAG_IMMUTABLE,
        )
    }

    fun buildNotification(context: Context, deeplink: Uri): Notification {
        // "rf_alarm" has to match the channel created in createAlarmChannel, or the notification
        // is not shown.
        val builder: Notification.Builder = NotificationBuilderFactory.createBuilder(context, "rf_alarm")
        builder.setContentTitle(alarmDataConfiguration.notificationTitle)
        builder.setSmallIcon(`R$drawable`.vd_talviren_logo)
        builder.setCategory(Notification.CATEGORY_ALARM)

        // Alarm level notification :
        builder.setFullScreenIntent(
            /* intent = */ buildFullScreenIntent(context, uri = deeplink),
            /* highPriority = */ true,
        )
        builder.setOngoing(false)
        // Not ongoing and auto-cancelled, so a tap or swipe removes it; the canceller covers the
        // other exits.
        builder.setAutoCancel(true)

        builder.setActions(*deeplink.buildActions())

        return builder.build()
    }

    private companion object {
        /**
         * Entier "arbitraire" qui différencie la `PendingIntent`.
         *
         * Avec deux `PendingIntent` équivalentes, il convient que cet entier soit passé aux deux.
         */
        private const val ACTIVITY_REQUEST_CODE = 1
    }
}
