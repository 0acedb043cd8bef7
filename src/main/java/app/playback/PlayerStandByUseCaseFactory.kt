/*
 * Typed Koin factory returning PlayerStandByUseCase rather than Any.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerStandByUseCase; both arguments are resolved from the scope by type.
 */
class PlayerStandByUseCaseFactory : (Scope, ParametersHolder) -> PlayerStandByUseCase {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerStandByUseCase {
        // Both arguments resolve by constructor parameter type, so their order here follows that
        // constructor.
        return PlayerStandByUseCase(scope.get(), scope.get())
    }
}
