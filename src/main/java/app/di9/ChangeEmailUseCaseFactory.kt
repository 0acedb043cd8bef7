/*
 * Internal Koin definition that returns a new ChangeEmailUseCase typed as Any; the parameters
 * holder is never read.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ChangeEmailUseCase

/**
 * Koin definition; the single dependency is resolved from p1 by type.
 */
internal class ChangeEmailUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = ChangeEmailUseCase(p1.get())
}
