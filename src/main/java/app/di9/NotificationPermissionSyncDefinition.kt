/*
 * Builds NotificationPermissionSync from NotificationEnabledUseCase and NotificationsRepository.
 */
package app.di9

import app.repository.NotificationsRepository
import app.usecase.NotificationEnabledUseCase
import app.usecase.NotificationPermissionSync

/**
 * Builds NotificationPermissionSync from two dependencies resolved by class; the parameters
 * argument is unused.
 */
internal class NotificationPermissionSyncDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> NotificationPermissionSync {
    /**
     * NotificationsRepository is looked up twice per build, once here and once inside
     * NotificationEnabledUseCaseFactory. The two are the same object only if its registration
     * returns a shared instance.
     */
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): NotificationPermissionSync {
        return NotificationPermissionSync(
            isNotificationGrantedUseCase = factory.get<NotificationEnabledUseCase>(),
            notificationsRepository = factory.get<NotificationsRepository>(),
        )
    }
}
