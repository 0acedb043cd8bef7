/*
 * Builds a fresh OnBoardingLayoutUseCase per invocation from one dependency found in the scope.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.OnBoardingLayoutUseCase

/**
 * Koin definition; fails at resolution if the dependency is not registered in p1.
 */
internal class OnBoardingLayoutUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Call-time parameters in p2 are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = OnBoardingLayoutUseCase(p1.get())
}
