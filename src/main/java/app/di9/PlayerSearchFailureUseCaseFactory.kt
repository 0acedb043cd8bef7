/*
 * Koin definition that wraps one scope dependency in a new PlayerSearchFailureUseCase.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.PlayerSearchFailureUseCase

/**
 * Koin definition; p2 is ignored and the argument comes from p1.
 */
internal class PlayerSearchFailureUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * A fresh instance results from every call.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PlayerSearchFailureUseCase(p1.get())
}
