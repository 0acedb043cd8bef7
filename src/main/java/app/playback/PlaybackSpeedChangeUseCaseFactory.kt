/*
 * Typed Koin factory returning PlaybackSpeedChangeUseCase instead of Any.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlaybackSpeedChangeUseCase; its dependency is resolved from the scope by type.
 */
class PlaybackSpeedChangeUseCaseFactory : (Scope, ParametersHolder) -> PlaybackSpeedChangeUseCase {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackSpeedChangeUseCase {
        // The single dependency is found by the constructor parameter's type; a missing binding
        // throws.
        return PlaybackSpeedChangeUseCase(scope.get())
    }
}
