package app.di9

import notifications.NotificationsRepository
import app.usecase.NotificationEnabledUseCase
import app.usecase.NotificationPermissionSync

/**
 * Builds NotificationPermissionSync from two dependencies resolved by class; the parameters
 * argument is unused.
 */
internal class DefinitionW0 : (Mi.a_2, Ji.a_2) -> NotificationPermissionSync {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): NotificationPermissionSync {
        return NotificationPermissionSync(
            notificationEnabledUseCase = factory.d(NotificationEnabledUseCase::class, null, null),
            notificationsRepository = factory.d(NotificationsRepository::class, null, null),
        )
    }
}
