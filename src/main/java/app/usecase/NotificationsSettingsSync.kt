/*
 * Copies the notifications-enabled setting from one repository into the other whenever it changes.
 */
package app.usecase

import app.repository.NotificationsRepository
import app.repository.NotificationsModifierRepository

class NotificationsSettingsSync(
    private val notificationsRepository: NotificationsRepository,
    private val notificationsModifierRepository: NotificationsModifierRepository,
) {
    /**
     * Suspends until the source flow completes and writes each value in emission order, so callers
     * need to run it in its own coroutine.
     */
    suspend fun syncNotificationsEnabled() {
        notificationsRepository.notificationsEnabled().collect { enabled ->
            notificationsModifierRepository.setNotificationsEnabled(enabled)
        }
    }
}
