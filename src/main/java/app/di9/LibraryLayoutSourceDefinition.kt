/*
 * Assembles LibraryLayoutSource from a LayoutUpdateCoordinator, header, empty-state, analytics and
 * auto-layout repositories, and a DslFactory. The analytics repository is the single
 * SignedOutLibraryAnalyticsRepository from Features, so every LibraryLayoutSource shares it, while
 * the coordinator is a new factory instance each time.
 */
package app.di9

import app.builder.DslFactory
import app.repository.AutoLibraryLayoutRepository
import app.repository.EmptyStateRepository
import app.repository.LocalAnalyticsRepository
import app.repository.LocalLibraryHeaderRepository
import app.usecase.LayoutUpdateCoordinator
import app.usecase.LibraryLayoutSource

/**
 * Builds LibraryLayoutSource from six dependencies resolved by class alone; parameters are not
 * used.
 */
internal class LibraryLayoutSourceDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LibraryLayoutSource {
    /**
     * LayoutRouterDefinition resolves this type, so a broken registration here also makes every
     * LayoutRouter lookup fail.
     */
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LibraryLayoutSource {
        // DslFactory is also resolved by HighlightAppendFlowFactoryDefinition, and LayoutUpdateCoordinator by several other
        // definitions, so each needs a registration.
        return LibraryLayoutSource(
            getRemoteLayoutUseCase = factory.get<LayoutUpdateCoordinator>(),
            localLibraryHeaderRepository = factory.get<LocalLibraryHeaderRepository>(),
            emptyStateRepository = factory.get<EmptyStateRepository>(),
            localAnalyticsRepository = factory.get<LocalAnalyticsRepository>(),
            autoLibraryLayoutRepository = factory.get<AutoLibraryLayoutRepository>(),
            modelsFactory = factory.get<DslFactory>(),
        )
    }
}
