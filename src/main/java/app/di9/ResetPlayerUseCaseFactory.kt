/*
 * Koin definition producing a new ResetPlayerUseCase every time it is invoked.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ResetPlayerUseCase

/**
 * Koin definition; the single dependency is resolved from p1 on each call.
 */
internal class ResetPlayerUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Anything passed through p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = ResetPlayerUseCase(p1.get())
}
