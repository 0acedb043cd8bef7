/*
 * Reports the notification permission state and exposes the stored notification preference as a
 * flow. Each value the flow emits is also pushed into Batch's push notification types. The
 * preference is observed with a default of false, so notifications stay disabled until the key is
 * set.
 */
package com.talviren.data.echoes.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.batch.android.Batch
import com.batch.android.PushNotificationType
import com.talviren.data.access.local.prefs.DefaultPreferencesManager
import com.talviren.domain.notification.NotificationRepository
import com.talviren.data.access.local.prefs.PreferencesDefinitions
import java.util.EnumSet
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NotificationDataRepository @Inject constructor(
    private val context: Context,
    private val defaultSharedPreferencesManager: DefaultPreferencesManager,
    private val sharedPreferencesDef: PreferencesDefinitions,
) : NotificationRepository {

    override fun isPermissionDenied(): Boolean =
        checkNotificationPermission() == PackageManager.PERMISSION_DENIED

    /**
     * Batch is reconfigured on every emission, and only while the flow is collected. True enables
     * every PushNotificationType, false sets only NONE, and the boolean is passed through
     * unchanged.
     */
    override suspend fun observeNotificationSettings(): Flow<Boolean> =
        defaultSharedPreferencesManager.observe(sharedPreferencesDef.notificationsKey(), false)
            .map { shouldEnable ->
                if (shouldEnable) {
                    Batch.Push.setNotificationsType(EnumSet.allOf(PushNotificationType::class.java))
                } else {
                    Batch.Push.setNotificationsType(EnumSet.of(PushNotificationType.NONE))
                }
                shouldEnable
            }

    /**
     * ContextCompat returns PERMISSION_GRANTED or PERMISSION_DENIED, and isPermissionDenied
     * compares against the latter.
     */
    @Suppress("InlinedApi")
    fun checkNotificationPermission(): Int = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.POST_NOTIFICATIONS,
    )
}
