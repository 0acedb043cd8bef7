/*
 * Builds ListeningHistorySyncUseCase from two scope lookups whose types are inferred from the
 * constructor's first and second parameters.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ListeningHistorySyncUseCase

/**
 * Two dependencies are resolved by type from p1; parameters in p2 are ignored.
 */
internal class ListeningHistorySyncUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        ListeningHistorySyncUseCase(p1.get(), p1.get())
}
