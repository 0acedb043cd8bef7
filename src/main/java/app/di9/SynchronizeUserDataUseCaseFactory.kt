/*
 * Koin definition producing a new SynchronizeUserDataUseCase each time it runs.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.SynchronizeUserDataUseCase

/**
 * Three dependencies are resolved from p1; a missing registration fails the whole construction.
 */
internal class SynchronizeUserDataUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each lookup's type is inferred from its constructor position, and p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        SynchronizeUserDataUseCase(p1.get(), p1.get(), p1.get())
}
