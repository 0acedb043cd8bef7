/*
 * Koin definition for EmptyStateResolver that resolves its three constructor parameters by
 * inferred type; the parameters holder is ignored, and every parameter type needs a definition in
 * the loaded modules.
 */
package app.di9

import app.repository.DownloadListStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.EmptyStateResolver
import app.usecase.IsLoggedUseCase

/**
 * Koin definition lambda for EmptyStateResolver. It depends on IsLoggedUseCase, which
 * IsLoggedUseCaseFactory provides when registered.
 */
class EmptyStateResolverFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return EmptyStateResolver(scope.get(), scope.get(), scope.get())
    }
}
