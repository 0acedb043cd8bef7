/*
 * Answers whether the app must ask the user to turn on notifications. This happens only on Android
 * 13 and later, and only while the app's notifications are disabled.
 */
package notification

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

/**
 * Whether the user has to allow notifications: from Android 13 they are a runtime permission, asked
 * only while they are still off.
 */
class IsSubjectToNotificationActivationUseCase @Inject constructor(
    private val context: Context,
) {
    /**
     * Below Android 13 the check stops before the notification state is read and answers false.
     */
    operator fun invoke(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !NotificationManagerCompat.from(context).areNotificationsEnabled()
}
