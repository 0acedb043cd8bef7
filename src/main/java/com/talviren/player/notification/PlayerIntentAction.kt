package com.talviren.player.notification

import android.app.PendingIntent
import android.content.Context

/**
 * Notification action that triggers a pending intent for a key action.
 *
 * @param action The key action.
 */
internal sealed class PlayerIntentAction(action: String) : NotificationAction(action) {

    lateinit var pendingIntent: PendingIntent

    /**
     * Builds the intent only once; later calls keep the first one. Reading pendingIntent before
     * init throws.
     */
    override fun init(context: Context, packageName: String) {
        if (!::pendingIntent.isInitialized) {
            pendingIntent = getIntent(context, packageName)
        }
    }


}
