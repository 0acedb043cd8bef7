/*
 * Koin definition producing a new SignUpUseCase per call.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.SignUpUseCase

/**
 * Builds SignUpUseCase with one dependency taken from the scope.
 */
internal class SignUpUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Its p2 argument is never read, so call-time parameters change nothing.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = SignUpUseCase(p1.get())
}
