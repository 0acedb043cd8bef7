package app.di9

import app.repository.DownloadListStateRepository
import domain.Client
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.EmptyStateResolver
import app.usecase.IsLoggedUseCase

/**
 * Koin definition lambda for EmptyStateResolver. It depends on IsLoggedUseCase, which
 * WrappedBinder provides when registered.
 */
class ControllerBinder : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var client = scope.get<Client>()
        var downloadListState = scope.get<DownloadListStateRepository>()
        var actionState = scope.get<IsLoggedUseCase>()
        return EmptyStateResolver(client, downloadListState, actionState)
    }
}
