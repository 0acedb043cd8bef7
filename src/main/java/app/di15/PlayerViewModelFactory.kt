/*
 * Koin definition function, internal to its module, whose lookups bind by parameter name:
 * stateMachine gets the PlayerViewReducer, playerInteractionUseCase the PlayerInteractionHandler,
 * playerViewStateTypeMapper the PlayerVisibilityMapper and mapper the PlayerUiMapper.
 * PlayerViewReducerFactory returns a new reducer per call, so whether the view model shares one
 * depends on its registration.
 */
package app.di15

import app.enums.PlayerController
import app.modules.Monitor
import app.player.ui.PlayerUiMapper
import app.player.ui.PlayerVisibilityMapper
import app.player.ui2.PlayerViewReducer
import app.playback.PlayerInteractionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PlayerViewModel from seven scoped lookups; PlayerViewScope must be available in the scope
 * passed in.
 */
internal class PlayerViewModelFactory : Function2<Scope, ParametersHolder, PlayerViewModel> {

    /**
     * Params are never read; every argument is resolved unqualified, so Koin throws if any of the
     * seven types is not visible from this scope.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PlayerViewModel {

        // The same wiring appears in ScopedEngineFactory; keep both in step when the constructor
        // changes.
        return PlayerViewModel(
            scope = scope.get<PlayerViewScope>(),
            player = scope.get<PlayerController>(),
            stateMachine = scope.get<PlayerViewReducer>(),
            tracker = scope.get<Monitor>(),
            playerInteractionUseCase = scope.get<PlayerInteractionHandler>(),
            playerViewStateTypeMapper = scope.get<PlayerVisibilityMapper>(),
            mapper = scope.get<PlayerUiMapper>()
        )
    }
}
