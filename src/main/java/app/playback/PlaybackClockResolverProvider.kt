/*
 * Supplies PlaybackClockResolver to Koin, wrapping the scope's PotentialPlaybackClockRepository;
 * the parameters are never read.
 */
package app.playback

import domain.PotentialPlaybackClockRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlaybackClockResolver; the clock source is the PotentialPlaybackClockRepository.
 */
class PlaybackClockResolverProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // A missing PotentialPlaybackClockRepository binding throws when this definition is requested.
        val clock = scope.get<PotentialPlaybackClockRepository>(PotentialPlaybackClockRepository::class, null, null)
        // create builds a new resolver on every call and keeps no reference to it.
        return PlaybackClockResolver(clock)
    }
}
