/*
 * Posts version notifications under one fixed id, either for an available update or for a version
 * that cannot be updated. Before each notify, both methods make sure the shared channel exists,
 * which is required from API 26. The update notification opens the store when tapped. The
 * not-updatable one opens VersionMessageActivity only when asked to, with both flags false.
 */
package fr.talviren.versionchecker.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import fr.talviren.versionchecker.R;
import fr.talviren.versionchecker.activity.VersionMessageActivity;
import fr.talviren.versionchecker.model.ApplicationInfo;
import fr.talviren.versionchecker.util.IntentUtils;

/**
 * Functions to display version information in a notification
 */
public class NotificationHelper {

    private static final String NOTIFICATION_CHANNEL_ID = "versionchecker_notification_channel";

    /**
     * Both methods use this id, so each new notification replaces whichever one is currently
     * shown.
     */
    private static final int NOTIFICATION_ID = 2746;

    /**
     * Shows an update notification.
     *
     * @param context         The current context
     * @param applicationInfo The application info for the notification
     */
    public static void showNormalVersionNotification(Context context, ApplicationInfo applicationInfo) {
        String appName = applicationInfo.getName();
        String appId = applicationInfo.getId();
        int icon = applicationInfo.getIcon();
        String title = context.getString(R.string.version_checker_notification_not_updatable_version_title);
        String message = context.getString(R.string.version_checker_notification_available_version_message, appName);
        // Tapping leads to the local store listing for the app id, wrapped in a PendingIntent
        // further down.
        Intent intent = IntentUtils.getOpenLocalPlayStoreIntent(appId);
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Must run before notify: from API 26, a notification whose channel does not exist is not
        // shown.
        createNotificationChannel(context, notificationManager);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels a matching earlier PendingIntent and
        // creates a new one, so a tap always uses the newest intent and its extras.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        Notification notification = builder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Shows a notification when the version is not updatable.
     *
     * @param context         The current context
     * @param applicationInfo The application info for the notification
     * @param displayMessage  Determines whether an activity must be displayed to get the
     *                        not updatable message
     */
    public static void showNormalNotUpdatableVersionNotification(Context context, ApplicationInfo applicationInfo, boolean displayMessage) {
        String appName = applicationInfo.getName();
        String message = context.getString(R.string.version_checker_notification_not_updatable_version_message, appName);
        int icon = applicationInfo.getIcon();
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        createNotificationChannel(context, notificationManager);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentTitle(appName)
                .setContentText(message)
                .setSmallIcon(icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
        // Without displayMessage the notification has no content intent, so tapping it opens
        // nothing.
        if (displayMessage) {
            // With both flags false, the activity shows the not-updatable message, its subtitle
            // and an up arrow, and closes if the latest version lacks that block.
            Intent intent = VersionMessageActivity.getStartActivityIntent(context, applicationInfo, false, false);
            builder.setContentIntent(PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        }
        Notification notification = builder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private static void createNotificationChannel(@NonNull Context context, @NonNull NotificationManager notificationManager) {
        // Channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }

        NotificationChannel channel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
        // An existing channel is left untouched, so vibration, lights and importance are applied
        // only when the channel is first created.
        if (channel != null) {
            return;
        }

        CharSequence channelName = context.getString(R.string.version_checker_notification_label_channel);
        channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableVibration(true);
        channel.enableLights(true);
        notificationManager.createNotificationChannel(channel);
    }

}
