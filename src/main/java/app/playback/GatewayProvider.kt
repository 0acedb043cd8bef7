package app.playback

import data.Logger
import domain.LocalMediaRepository
import data.MediaResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for AudioPlaybackPreparer, the largest dependency set in this package.
 */
class GatewayProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val mediaRepository = scope.get<MediaResolver>(MediaResolver::class, null, null)
        val localMediaRepository = scope.get<LocalMediaRepository>(LocalMediaRepository::class, null, null)
        // AudioUrlResolver comes from ParserProvider. AdBlockedUseCase must also be bound in the
        // scope, or creation throws.
        val audioUrlResolver = scope.get<AudioUrlResolver>(AudioUrlResolver::class, null, null)
        val adBlockedUseCase = scope.get<AdBlockedUseCase>(AdBlockedUseCase::class, null, null)
        val logger = scope.get<Logger>(Logger::class, null, null)
        // Argument order follows the constructor: resolver, local repository, URL resolver, ad
        // check, logger.
        return AudioPlaybackPreparer(mediaRepository, localMediaRepository, audioUrlResolver, adBlockedUseCase, logger)
    }
}
