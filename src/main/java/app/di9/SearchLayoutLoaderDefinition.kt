/*
 * Koin definition typed to return SearchLayoutLoader, wiring it from three scope lookups.
 */
package app.di9

import app.repository.SearchLayoutProvider
import app.usecase.LayoutUpdateCoordinator
import app.usecase.RecentSearchHighlightUseCase
import app.usecase.SearchLayoutLoader

/**
 * Builds SearchLayoutLoader from three resolved dependencies; the parameters argument is ignored.
 */
internal class SearchLayoutLoaderDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SearchLayoutLoader {
    /**
     * Parameter names and looked-up types differ here: headerRepository takes the
     * SearchLayoutProvider and getRemoteLayoutUseCase takes the LayoutUpdateCoordinator. The named
     * arguments keep each binding correct even if the constructor's order changes.
     */
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): SearchLayoutLoader {
        // LayoutUpdateCoordinator is shared with LayoutRouter and LibraryLayoutSource through the
        // same lookup.
        return SearchLayoutLoader(
            headerRepository = factory.get<SearchLayoutProvider>(),
            getRemoteLayoutUseCase = factory.get<LayoutUpdateCoordinator>(),
            getRecentSearchHighlightUseCase = factory.get<RecentSearchHighlightUseCase>(),
        )
    }
}
