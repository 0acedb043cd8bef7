/*
 * Resolves MediaRepository, LocalMediaRepository, AudioUrlResolver, AdBlockedUseCase and
 * PlaybackSpeedRepository from the Koin scope and hands them to a new ContentListType. The
 * parameters holder is never read, so every instance is wired only from the scope's bindings.
 */
package app.playback

import domain.LocalMediaRepository
import domain.MediaRepository
import domain.PlaybackSpeedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ContentListType (the media preparer), the largest dependency set in this package.
 */
class ContentListTypeProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // The lookups run one after another, so when several types are unbound, the error names
        // the first missing one in this order.
        val mediaRepository = scope.get<MediaRepository>(MediaRepository::class, null, null)
        val localMediaRepository = scope.get<LocalMediaRepository>(LocalMediaRepository::class, null, null)
        // AudioUrlResolver comes from AudioUrlResolverProvider. AdBlockedUseCase must also be bound in the
        // scope, or creation throws.
        val audioUrlResolver = scope.get<AudioUrlResolver>(AudioUrlResolver::class, null, null)
        val adBlockedUseCase = scope.get<AdBlockedUseCase>(AdBlockedUseCase::class, null, null)
        // The same PlaybackSpeedRepository type is also resolved by PlaybackSpeedUseCaseProvider.
        val speedRepository = scope.get<PlaybackSpeedRepository>(PlaybackSpeedRepository::class, null, null)
        // Argument order follows the constructor: resolver, local repository, URL resolver, ad
        // check, speed repository.
        return ContentListType(mediaRepository, localMediaRepository, audioUrlResolver, adBlockedUseCase, speedRepository)
    }
}
