package app.playback

import data.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlaybackClockResolver; the clock is data.Clock, not time.TimeSource.
 */
class RepositoryProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // A missing Clock binding throws when this definition is requested.
        val clock = scope.get<Clock>(Clock::class, null, null)
        return PlaybackClockResolver(clock)
    }
}
