/*
 * Koin definition producing a new PromoteUseCase per call.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.PromoteUseCase

/**
 * Both arguments are resolved from p1 by their declared parameter types.
 */
internal class PromoteUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The lookups run left to right, and p2 is never consulted.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PromoteUseCase(p1.get(), p1.get())
}
