/*
 * Koin definition producing a new UpdateAutoPlayUseCase on every invocation.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.UpdateAutoPlayUseCase

/**
 * Builds UpdateAutoPlayUseCase from a single dependency resolved by type.
 */
internal class UpdateAutoPlayUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Parameters passed in p2 are discarded.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = UpdateAutoPlayUseCase(p1.get())
}
