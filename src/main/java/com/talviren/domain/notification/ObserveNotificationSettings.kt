/*
 * Passes the repository's notification settings flow through unchanged, with nothing filtered or
 * mapped here.
 */
package com.talviren.domain.notification

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Observes whether notifications are enabled in the settings.
 */
class ObserveNotificationSettings @Inject constructor(
    private val notificationRepository: NotificationRepository,
) {
    /**
     * Suspends only to obtain the flow; values arrive when the returned flow is collected.
     */
    suspend operator fun invoke(): Flow<Boolean> = notificationRepository.observeNotificationSettings()
}
