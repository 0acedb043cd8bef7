/*
 * Koin definition that assembles a PlaybackController from a PlayerStateMapper, a PlayerProvider
 * and a ClipPlayerProvider, each resolved from the scope by the fully qualified type declared on
 * its local.
 */
package app.di2

import app.content.PlaybackController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChainedSingleton : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    /**
     * Both providers come from ConstantSingleton and ClipPlayerProviderSingleton, which take no dependencies
     * of their own.
     */
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Lookups run in this order, and a missing definition for any of them throws before the
        // controller is built.
        val playerStateMapper: app.mapper.PlayerStateMapper = scope.get()
        val playerProvider: app.content.PlayerProvider = scope.get()
        val clipPlayerProvider: app.content.ClipPlayerProvider = scope.get()
        return PlaybackController(playerStateMapper, playerProvider, clipPlayerProvider)
    }
}
