package app.di9

import app.builder.DslFactory
import repository.AutoLibraryLayoutRepository
import repository.EmptyStateRepository
import repository.LocalAnalyticsRepository
import repository.LocalLibraryHeaderRepository
import app.usecase.LayoutUpdateCoordinator
import app.usecase.LibraryLayoutSource

/**
 * Builds LibraryLayoutSource from six dependencies resolved by class alone; parameters are not
 * used.
 */
internal class DefinitionZ : (Mi.a_2, Ji.a_2) -> LibraryLayoutSource {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): LibraryLayoutSource {
        // DslFactory is also resolved by DefinitionU, and LayoutUpdateCoordinator by several other
        // definitions, so each needs a registration.
        return LibraryLayoutSource(
            layoutUpdateCoordinator = factory.d(LayoutUpdateCoordinator::class, null, null),
            localLibraryHeaderRepository = factory.d(LocalLibraryHeaderRepository::class, null, null),
            emptyStateRepository = factory.d(EmptyStateRepository::class, null, null),
            localAnalyticsRepository = factory.d(LocalAnalyticsRepository::class, null, null),
            autoLibraryLayoutRepository = factory.d(AutoLibraryLayoutRepository::class, null, null),
            dslFactory = factory.d(DslFactory::class, null, null),
        )
    }
}
