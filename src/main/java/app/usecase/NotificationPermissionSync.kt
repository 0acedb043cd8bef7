/*
 * Checks whether notifications are enabled and, if they are not, disables them in the
 * notifications repository. The result of the check is returned unchanged.
 */
package app.usecase

import app.repository.NotificationsRepository

class NotificationPermissionSync(
    private val isNotificationGrantedUseCase: NotificationEnabledUseCase,
    private val notificationsRepository: NotificationsRepository,
) {

    suspend fun syncNotificationPermission(): Result<Boolean> {
        return isNotificationGrantedUseCase.isNotificationEnabled().onSuccess {
            // A failure while disabling is swallowed, so it never changes the returned Result.
            runCatching { it.updateNotificationPreference() }
        }
    }

    private suspend fun Boolean.updateNotificationPreference() {
        if (!this) {
            notificationsRepository.disableNotifications()
        }
    }
}
