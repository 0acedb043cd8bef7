/*
 * Koin definition for AccountSynchronizer that pulls the account events repository and six use
 * cases from the scope by type and passes them in one fixed positional order; the parameters
 * holder is never read.
 */
package app.di9

import app.repository.AccountEventsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.AccountSynchronizer
import app.usecase.ClearLocalHistoryUseCase
import app.usecase.ContentListModifierUseCase
import app.usecase.ListeningHistorySyncUseCase
import app.usecase.SynchronizeUserContentListUseCase
import app.usecase.UpdateNotificationsUseCase
import app.usecase.UploadListeningHistoryUseCase

/**
 * Koin definition lambda for AccountSynchronizer. It wires the account events source to the
 * history, content-list and notification use cases.
 */
class AccountSynchronizerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each var is assigned once and takes its type from the explicit get type argument, so the
        // order of these lookups only decides which missing definition fails first.
        var recordedEvent = scope.get<AccountEventsRepository>()
        var layoutInvalidator = scope.get<ListeningHistorySyncUseCase>()
        var attemptCreator = scope.get<ClearLocalHistoryUseCase>()
        var resultAppender = scope.get<UploadListeningHistoryUseCase>()
        var uploadPlaceholder = scope.get<SynchronizeUserContentListUseCase>()
        var layoutRefresher = scope.get<ContentListModifierUseCase>()
        var viewLabel = scope.get<UpdateNotificationsUseCase>()
        // Argument order must match the AccountSynchronizer constructor. Each dependency has a
        // distinct type, but the order is still fixed by position.
        return AccountSynchronizer(
            recordedEvent,
            layoutInvalidator,
            attemptCreator,
            resultAppender,
            uploadPlaceholder,
            layoutRefresher,
            viewLabel
        )
    }
}
