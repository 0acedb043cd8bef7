/*
 * Typed Koin factory for PlaybackSeeker, which holds no state.
 */
package app.playback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PlaybackSeeker with no dependencies; the scope and parameters are ignored.
 */
class PlaybackSeekerFactory : (Scope, ParametersHolder) -> PlaybackSeeker {

    public override fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackSeeker {
        // PlaybackSeeker has no properties, so any instance behaves like any other.
        return PlaybackSeeker()
    }
}
