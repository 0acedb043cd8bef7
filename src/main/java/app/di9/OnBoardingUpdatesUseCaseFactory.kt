/*
 * Koin definition producing a new OnBoardingUpdatesUseCase from scope lookups alone.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.OnBoardingUpdatesUseCase

/**
 * Three arguments are each resolved by their parameter type, so their order follows the
 * constructor.
 */
internal class OnBoardingUpdatesUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Parameters passed through p2 never reach the use case.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        OnBoardingUpdatesUseCase(p1.get(), p1.get(), p1.get())
}
