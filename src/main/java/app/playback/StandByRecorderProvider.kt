/*
 * Builds a StandByRecorder from two scope lookups, repository first and clock second. The declared
 * result type is Any, so the registration that uses this provider sees an untyped value.
 */
package app.playback

import domain.PlaybackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.datetime.Clock

/**
 * Koin factory for StandByRecorder; its clock is the kotlinx.datetime Clock; the playback clock repository is used by
 * PlaybackClockResolverProvider.
 */
class StandByRecorderProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // No qualifier and no parameters are given, so each lookup takes the default binding of
        // its type, and scope.get throws when that binding is missing.
        val playbackRepository = scope.get<PlaybackRepository>(PlaybackRepository::class, null, null)
        val clock = scope.get<Clock>(Clock::class, null, null)
        // The playback repository comes first, matching the constructor order.
        return StandByRecorder(playbackRepository, clock)
    }
}
