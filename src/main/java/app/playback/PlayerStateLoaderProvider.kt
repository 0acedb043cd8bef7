/*
 * Supplies PlayerStateLoader to Koin from the scope's MediaLoader and PlayerActionRouter.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerStateLoader. It shares MediaLoader with PlaylistLoader2 from
 * PlaylistLoader2Provider.
 */
class PlayerStateLoaderProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // MediaLoader is passed first, to fill PlayerStateLoader's playlist-loader parameter; the
        // action router comes second.
        val loader = scope.get<MediaLoader>(MediaLoader::class, null, null)
        val handler = scope.get<PlayerActionRouter>(PlayerActionRouter::class, null, null)
        // PlayerStateRendererProvider resolves this instance for PlayerStateRenderer.
        return PlayerStateLoader(loader, handler)
    }
}
