/*
 * Creates NotificationsSettingsSync from the NotificationsRepository and
 * NotificationsModifierRepository resolved in the scope.
 */
package app.di9

import app.repository.NotificationsRepository
import app.repository.NotificationsModifierRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.NotificationsSettingsSync

/**
 * Koin definition lambda for NotificationsSettingsSync, built from the notifications repository
 * and notifications modifier repository.
 */
class NotificationsSettingsSyncFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var notificationsRepository = scope.get<NotificationsRepository>()
        var notificationsModifierRepository = scope.get<NotificationsModifierRepository>()
        // Positional arguments must keep this order, repository first and modifier repository
        // second; a missing definition for either makes the lookup fail.
        return NotificationsSettingsSync(notificationsRepository, notificationsModifierRepository)
    }
}
