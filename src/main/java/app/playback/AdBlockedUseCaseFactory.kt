/*
 * Koin factory that builds a new AdBlockedUseCase on each call; scope.get infers the argument
 * type, and the parameters go unused.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for AdBlockedUseCase; its one dependency is resolved from the scope by type.
 */
class AdBlockedUseCaseFactory : (Scope, ParametersHolder) -> AdBlockedUseCase {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): AdBlockedUseCase {
        return AdBlockedUseCase(scope.get())
    }
}
