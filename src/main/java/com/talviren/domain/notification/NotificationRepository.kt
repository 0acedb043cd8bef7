/*
 * Exposes the notification permission as a one-off check and the notification setting as a stream.
 */
package com.talviren.domain.notification

import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    fun isPermissionDenied(): Boolean

    suspend fun observeNotificationSettings(): Flow<Boolean>
}
