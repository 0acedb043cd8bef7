/*
 * Creates LocalBleuUseCase with its single dependency resolved from the scope by the constructor
 * parameter's type.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.LocalBleuUseCase

/**
 * Koin definition; one dependency resolved from p1, p2 is unused.
 */
internal class LocalBleuUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = LocalBleuUseCase(p1.get())
}
