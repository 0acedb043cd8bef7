/*
 * The repository gets a store factory, not a store, looked up by type in the resolving scope on
 * each invoke.
 */
package app.di10

import app.media2.PlaybackSpeedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a PlaybackSpeedRepository from the scope's playback speed store
 * factory.
 */
internal class PlaybackSpeedRepositoryFactory : (Scope, ParametersHolder) -> PlaybackSpeedRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PlaybackSpeedRepository(
        playbackSpeedStoreFactory = scope.get(),
    )
}
