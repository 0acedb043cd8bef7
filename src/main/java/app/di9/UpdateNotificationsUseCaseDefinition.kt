/*
 * Koin definition typed to return UpdateNotificationsUseCase, built around the scope's
 * NotificationsModifierRepository.
 */
package app.di9

import app.repository.NotificationsModifierRepository
import app.usecase.UpdateNotificationsUseCase

/**
 * Builds UpdateNotificationsUseCase from one resolved repository; parameters are ignored.
 */
internal class UpdateNotificationsUseCaseDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> UpdateNotificationsUseCase {
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): UpdateNotificationsUseCase {
        // A new use case is returned on every call, and if the repository is not registered, the
        // lookup throws before construction.
        return UpdateNotificationsUseCase(
            notificationsModifierRepository = factory.get<NotificationsModifierRepository>(),
        )
    }
}
