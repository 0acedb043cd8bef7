package com.talviren.player.notification

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat

/**
 * Notification action that has a custom icon and text.
 *
 * @param icon The icon resource.
 * @param title The title string resource.
 * @param action The key action.
 */
internal sealed class PlayerNotificationAction(@DrawableRes private val icon: Int,
                                               @StringRes private val title: Int,
                                               action: String)
    : NotificationAction(action) {

    lateinit var notificationAction: NotificationCompat.Action

    /**
     * Built only on the first call, so the title is resolved with that first context. Reading
     * notificationAction before init throws UninitializedPropertyAccessException.
     */
    override fun init(context: Context, packageName: String) {
        if (!::notificationAction.isInitialized) {
            notificationAction = NotificationCompat.Action(icon, context.getString(title),
                    getIntent(context, packageName))
        }
    }
}
