package app.di9

import repository.NotificationsModifierRepository
import app.usecase.UpdateNotificationsUseCase

/**
 * Builds UpdateNotificationsUseCase from one resolved repository; parameters are ignored.
 */
internal class DefinitionZ0 : (Mi.a_2, Ji.a_2) -> UpdateNotificationsUseCase {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): UpdateNotificationsUseCase {
        return UpdateNotificationsUseCase(
            notificationsModifierRepository = factory.d(NotificationsModifierRepository::class, null, null),
        )
    }
}
