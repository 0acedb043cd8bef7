/*
 * Supplies PlayerActionRouter to Koin, built over the scope's ContentActionBuilder.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerActionRouter over ContentActionBuilder; PlayerStateLoaderProvider consumes it.
 */
class PlayerActionRouterProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // parser holds the ContentActionBuilder; PlayerStateLoader later calls routeActions on the
        // router built here.
        val parser = scope.get<ContentActionBuilder>(ContentActionBuilder::class, null, null)
        // Params are ignored.
        return PlayerActionRouter(parser)
    }
}
