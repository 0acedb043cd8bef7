/*
 * Builds a PlaybackEventMapper from the PlayerProvider and DslFactory found in the given scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.content.PlaybackEventMapper
import app.content.PlayerProvider

class CompositeSingle : Function2<Scope, ParametersHolder, PlaybackEventMapper> {
    /**
     * Whether these instances are shared with other consumers depends on how their own definitions
     * are registered, not on this function.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PlaybackEventMapper =
        PlaybackEventMapper(
            playerProvider = scope.get<PlayerProvider>(),
            modelsFactory = scope.get<DslFactory>()
        )
}
