package app.di15

import app.enums.PlayerController
import app.modules.Monitor
import app.player.ui.PlayerUiMapper
import app.player.ui.PlayerVisibilityMapper
import app.player.ui2.PlayerViewReducer
import app.playback.PlayerInteractionHandler
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PlayerViewModel from seven scoped lookups; PlayerViewScope must be available in the scope
 * passed in.
 */
class EngineSessionFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {

        // The same wiring appears in ScopedEngineFactory; keep both in step when the constructor
        // changes.
        return PlayerViewModel(
            source = scope.get<PlayerViewScope>(),
            profile = scope.get<PlayerController>(),
            metadata = scope.get<PlayerViewReducer>(),
            boundary = scope.get<Monitor>(),
            initializer = scope.get<PlayerInteractionHandler>(),
            orchestrator = scope.get<PlayerVisibilityMapper>(),
            broker = scope.get<PlayerUiMapper>()
        )
    }
}
