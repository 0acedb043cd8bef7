/*
 * Supplies Koin with an ObservePlayerStateUseCase built from four scope lookups.
 */
package app.di9

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ObservePlayerStateUseCase

/**
 * Four dependencies are resolved from p1, each inferred from its constructor parameter type.
 */
internal class ObservePlayerStateUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * If two parameters share a type, both receive whatever the scope resolves for that type.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        ObservePlayerStateUseCase(p1.get(), p1.get(), p1.get(), p1.get())
}
