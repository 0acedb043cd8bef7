/*
 * Each call builds a new StandByFlowSource for Koin; the passed parameters are never read, so a
 * caller cannot supply the dependency through them.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for StandByFlowSource; its dependency is resolved from the scope by type.
 */
class StandByFlowSourceFactory : (Scope, ParametersHolder) -> StandByFlowSource {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): StandByFlowSource {
        return StandByFlowSource(scope.get())
    }
}
