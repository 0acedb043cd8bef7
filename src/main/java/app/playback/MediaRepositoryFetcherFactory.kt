/*
 * Supplies MediaRepositoryFetcher to Koin, wrapping the scope's domain MediaRepository.
 */
package app.playback

import domain.MediaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for MediaRepositoryFetcher, built from domain.MediaRepository and nothing else.
 */
class MediaRepositoryFetcherFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // favoriteRepository holds the MediaRepository binding, the same type
        // ContentListTypeProvider passes to ContentListType.
        val favoriteRepository = scope.get<MediaRepository>(MediaRepository::class, null, null)
        // MediaDownloadHandlerProvider resolves this fetcher for MediaDownloadHandler.
        return MediaRepositoryFetcher(favoriteRepository)
    }
}
