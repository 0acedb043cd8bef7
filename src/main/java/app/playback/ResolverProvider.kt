package app.playback

import data.Resolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerAnalyticsReader over data.Resolver.
 */
class ResolverProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val repository = scope.get<Resolver>(Resolver::class, null, null)
        // Params are ignored; only the scope's Resolver is used.
        return PlayerAnalyticsReader(repository)
    }
}
