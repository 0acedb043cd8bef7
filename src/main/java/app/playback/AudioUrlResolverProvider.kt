/*
 * Koin factory that wraps the scope's StreamUrlSource in a new AudioUrlResolver.
 */
package app.playback

import domain.StreamUrlSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for AudioUrlResolver over StreamUrlSource; ContentListTypeProvider consumes the result.
 */
class AudioUrlResolverProvider : (Scope, ParametersHolder) -> Any {
    /**
     * invoke returns Any, so AppModule casts the result to AudioUrlResolver before binding it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val playerRepository = scope.get<StreamUrlSource>(StreamUrlSource::class, null, null)
        // Params are ignored.
        return AudioUrlResolver(playerRepository)
    }
}
