/*
 * Triggers a notifications update through the repository and returns a thrown exception as a
 * failed Result instead of letting it propagate.
 */
package app.usecase

import app.repository.NotificationsModifierRepository

class UpdateNotificationsUseCase(
    private val notificationsModifierRepository: NotificationsModifierRepository,
) {
    suspend fun updateNotifications(): Result<Unit> = runCatching {
        notificationsModifierRepository.update()
    }
}
