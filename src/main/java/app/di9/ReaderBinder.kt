package app.di9

import app.repository.NotificationsRepository
import domain.ShareActionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.NotificationsSettingsSync

/**
 * Koin definition lambda for NotificationsSettingsSync, built from the notifications repository
 * and share handler.
 */
class ReaderBinder : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var notificationsRepository = scope.get<NotificationsRepository>()
        var shareActionHandler = scope.get<ShareActionHandler>()
        return NotificationsSettingsSync(notificationsRepository, shareActionHandler)
    }
}
