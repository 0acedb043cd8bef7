package app.playback

import data.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlaybackSpeedUseCase, combining the Logger with StreamWindowPolicy.
 */
class LoggerProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val store = scope.get<Logger>(Logger::class, null, null)
        val checker = scope.get<StreamWindowPolicy>(StreamWindowPolicy::class, null, null)
        // StreamWindowPolicy is shared with the live-edge providers through the same scope lookup.
        return PlaybackSpeedUseCase(store, checker)
    }
}
