/*
 * Builds a PlayerViewModel as a Koin definition function, resolving every constructor argument
 * from the scope it is invoked in.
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
 * Identical construction to PlayerViewModelFactory; any added or renamed PlayerViewModel parameter
 * must be mirrored there.
 */
internal class ScopedEngineFactory : Function2<Scope, ParametersHolder, PlayerViewModel> {

    /**
     * The params holder is never read, so no caller-supplied value reaches the view model, and
     * each type below must be resolvable from this scope or Koin resolution fails.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PlayerViewModel {

        // Named arguments make argument order irrelevant, but each parameter name must match the
        // constructor.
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
