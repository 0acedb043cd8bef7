/*
 * Typed Koin factory returning PlayerActionHandler; the parameters holder is never read.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerActionHandler; all three constructor arguments are resolved from the
 * scope by type.
 */
class PlayerActionHandlerFactory : (Scope, ParametersHolder) -> PlayerActionHandler {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerActionHandler {
        // Each of the three gets resolves by the type of the matching constructor parameter.
        return PlayerActionHandler(scope.get(), scope.get(), scope.get())
    }
}
