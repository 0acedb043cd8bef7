/*
 * Supplies CurrentPlaybackSaver to Koin, wired to the Formatter bound in the same scope.
 */
package app.playback

import playback.Formatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for CurrentPlaybackSaver, built from the scope's Formatter and nothing else.
 */
class CurrentPlaybackSaverProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // The class literal refers to the imported playback.Formatter, so the scope must bind that
        // exact type.
        val formatter = scope.get<Formatter>(Formatter::class, null, null)
        // Params are ignored.
        return CurrentPlaybackSaver(formatter)
    }
}
