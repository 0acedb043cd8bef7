/*
 * Reports whether notifications are enabled by asking the repository directly, without suspending.
 */
package app.usecase

import app.repository.NotificationsRepository

class NotificationsEnabledUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    fun areNotificationsEnabled(): Boolean = notificationsRepository.isEnabled()
}
