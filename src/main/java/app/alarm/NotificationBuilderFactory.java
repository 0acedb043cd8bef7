/*
 * Creates a Notification.Builder tied to the given notification channel id, using the API 26+
 * constructor.
 */
package app.alarm;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilderFactory {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
