package app.playback

import data.MediaResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for MediaRepositoryFetcher, built from data.MediaResolver and nothing else.
 */
class ProviderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        val favoriteRepository = scope.get<MediaResolver>(MediaResolver::class, null, null)
        // ClientProvider resolves this fetcher for MediaDownloadHandler.
        return MediaRepositoryFetcher(favoriteRepository)
    }
}
