/*
 * Koin definition producing a new OnBoardingNotCompletedUseCase each time it is invoked.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.OnBoardingNotCompletedUseCase

/**
 * Builds OnBoardingNotCompletedUseCase; resolution fails if the dependency is missing from p1.
 */
internal class OnBoardingNotCompletedUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The constructor's one argument is inferred and looked up in p1, and p2 goes unread.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = OnBoardingNotCompletedUseCase(p1.get())
}
