/*
 * Koin definition that gives a new FavoriteCountProvider the scope's ContentListRepository; each
 * call does a fresh lookup, so whether instances share a repository follows that repository's own
 * registration.
 */
package app.di9

import app.repository.ContentListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.FavoriteCountProvider

/**
 * Koin definition lambda that builds FavoriteCountProvider from the scope's ContentListRepository.
 */
class FavoriteCountProviderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var contentListRepository = scope.get<ContentListRepository>()
        return FavoriteCountProvider(contentListRepository)
    }
}
