/*
 * Reads the current notifications enabled state, returning any exception from the repository as a
 * failed Result.
 */
package app.usecase

import app.repository.NotificationsRepository

class NotificationEnabledUseCase(
    private val notificationStateRepository: NotificationsRepository,
) {

    fun isNotificationEnabled(): Result<Boolean> {
        return runCatching {
            notificationStateRepository.getEnabledState().value
        }
    }
}
