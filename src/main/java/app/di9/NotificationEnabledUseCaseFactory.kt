/*
 * Wraps the scope's NotificationsRepository in a new NotificationEnabledUseCase per lookup.
 */
package app.di9

import app.repository.NotificationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.NotificationEnabledUseCase

/**
 * Koin definition lambda that builds NotificationEnabledUseCase from the scope's
 * NotificationsRepository.
 */
class NotificationEnabledUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // NotificationPermissionSyncDefinition resolves this use case, so this lookup also runs
        // whenever a NotificationPermissionSync is built.
        var notificationsRepository = scope.get<NotificationsRepository>()
        return NotificationEnabledUseCase(notificationsRepository)
    }
}
