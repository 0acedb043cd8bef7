/*
 * Supplies PlayerAnalyticsReader to Koin, backed by the scope's PlayerAnalyticsRepository.
 */
package app.playback

import domain.PlayerAnalyticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerAnalyticsReader over domain.PlayerAnalyticsRepository.
 */
class PlayerAnalyticsReaderProvider : (Scope, ParametersHolder) -> Any {
    /**
     * invoke forwards to create, so both entry points behave the same and throw if the repository
     * is unbound.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val repository = scope.get<PlayerAnalyticsRepository>(PlayerAnalyticsRepository::class, null, null)
        // Params are ignored; only the scope's PlayerAnalyticsRepository is used.
        return PlayerAnalyticsReader(repository)
    }
}
