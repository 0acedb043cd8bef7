/*
 * Builds a new GetUserIdOrEmptyUseCase per lookup, resolving its one constructor argument by the
 * parameter's declared type.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.GetUserIdOrEmptyUseCase

/**
 * Koin definition; the single constructor argument is resolved from p1 by type.
 */
internal class GetUserIdOrEmptyUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = GetUserIdOrEmptyUseCase(p1.get())
}
