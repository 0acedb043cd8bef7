/*
 * Each call builds a new StandByDurationUseCase for Koin and fills its single constructor argument
 * from the scope; the parameters are never read.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for StandByDurationUseCase; its one dependency is resolved from the scope by type.
 */
class StandByDurationUseCaseFactory : (Scope, ParametersHolder) -> StandByDurationUseCase {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): StandByDurationUseCase {
        return StandByDurationUseCase(scope.get())
    }
}
