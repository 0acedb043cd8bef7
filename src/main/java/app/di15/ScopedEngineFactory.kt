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
 * Identical construction to EngineSessionFactory; any added or renamed PlayerViewModel parameter
 * must be mirrored there.
 */
class ScopedEngineFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {

        // All dependencies come from the given scope, so PlayerViewScope has to resolve from it or
        // creation fails.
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
