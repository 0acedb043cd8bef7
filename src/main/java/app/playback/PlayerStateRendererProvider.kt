/*
 * Supplies PlayerStateRenderer to Koin, joining the event reporter, PlayerStateLoader and
 * ContentListRepository from the scope.
 */
package app.playback

import domain.ContentListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerStateRenderer, whose inputs are the reporter, PlayerStateLoader and the
 * content list repository.
 */
class PlayerStateRendererProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val listener = scope.get<ReportEventUseCase>(ReportEventUseCase::class, null, null)
        // Resolving PlayerStateLoader also builds PlayerActionRouter and ContentActionBuilder.
        val controller = scope.get<PlayerStateLoader>(PlayerStateLoader::class, null, null)
        // ContentListLoaderProvider resolves this same ContentListRepository type for
        // ContentListLoader.
        val repository = scope.get<ContentListRepository>(ContentListRepository::class, null, null)
        // The order is reporter, loader, repository; listener holds the reporter and controller
        // the loader.
        return PlayerStateRenderer(listener, controller, repository)
    }
}
