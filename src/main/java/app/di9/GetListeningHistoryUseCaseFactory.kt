/*
 * Provides GetListeningHistoryUseCase with one dependency resolved from the scope.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.GetListeningHistoryUseCase

/**
 * Koin definition building a GetListeningHistoryUseCase from one dependency resolved in the scope.
 */
internal class GetListeningHistoryUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The type argument of get is inferred from the constructor parameter, and the expression body
     * makes the return type GetListeningHistoryUseCase.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = GetListeningHistoryUseCase(p1.get())
}
