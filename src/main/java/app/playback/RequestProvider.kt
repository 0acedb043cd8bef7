package app.playback

import data.PlaybackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import time.TimeSource

/**
 * Koin factory for StandByRecorder; its clock is time.TimeSource, unlike the data.Clock used by
 * RepositoryProvider.
 */
class RequestProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val playbackRepository = scope.get<PlaybackRepository>(PlaybackRepository::class, null, null)
        val clock = scope.get<TimeSource>(TimeSource::class, null, null)
        // The playback repository comes first, matching the constructor order.
        return StandByRecorder(playbackRepository, clock)
    }
}
