/*
 * Sealed notification actions, each owning a broadcast intent action string built from its scope
 * and set up through init with a context and package name.
 */
package com.talviren.player.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.talviren.player.playback.getWithImmutableFlag

@Suppress("RedundantVisibilityModifier")
public sealed class NotificationAction(scope: String) {
    public val intentAction: String = "com.talviren.player.notif.action.$scope"

    public abstract fun init(context: Context, packageName: String)

    /**
     * Request codes are shared, so the distinct intent action keeps each PendingIntent apart;
     * FLAG_CANCEL_CURRENT replaces an earlier one with the same action.
     */
    protected fun getIntent(context: Context, packageName: String): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            NotificationActionProvider.REQUEST_CODE,
            Intent(intentAction).setPackage(packageName),
            PendingIntent.FLAG_CANCEL_CURRENT.getWithImmutableFlag()
        )
}
