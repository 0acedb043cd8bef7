/*
 * Koin definition function whose arguments bind by name: actionScope receives ClientConfig,
 * addPlaylistMediaToQueueUseCase receives QueueRenderer, moveQueueMediaUseCase receives
 * RemoveFromQueueUseCase and movePlaylistMediaUseCase receives RenderContentUseCase. The params
 * holder is never read, so every call resolves the same four definitions.
 */
package app.di15

import app.playback.QueueRenderer
import app.playback.RemoveFromQueueUseCase
import app.playback.RenderContentUseCase
import app.ui.action.ClientConfig
import app.ui.action.PlaylistActionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambda that builds a PlaylistActionHandler; each dependency is resolved from the
 * given scope, so all four types must be registered there.
 */
class PlaylistActionHandlerFactory : Function2<Scope, ParametersHolder, PlaylistActionHandler>{

    override fun invoke(factory: Scope, params: ParametersHolder): PlaylistActionHandler {

        // Named arguments keep the wiring correct even if the constructor's parameter order
        // changes.
        return PlaylistActionHandler(

            actionScope = factory.get<ClientConfig>(),

            addPlaylistMediaToQueueUseCase = factory.get<QueueRenderer>(),

            moveQueueMediaUseCase = factory.get<RemoveFromQueueUseCase>(),

            movePlaylistMediaUseCase = factory.get<RenderContentUseCase>()
        )
    }
}
