package app.di9

import repository.HeaderRepository
import app.usecase.LayoutUpdateCoordinator
import app.usecase.RecentSearchHighlightUseCase
import app.usecase.SearchLayoutLoader

/**
 * Builds SearchLayoutLoader from three resolved dependencies; the parameters argument is ignored.
 */
internal class DefinitionY0 : (Mi.a_2, Ji.a_2) -> SearchLayoutLoader {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): SearchLayoutLoader {
        // LayoutUpdateCoordinator is shared with LayoutRouter and LibraryLayoutSource through the
        // same lookup.
        return SearchLayoutLoader(
            headerRepository = factory.d(HeaderRepository::class, null, null),
            layoutUpdateCoordinator = factory.d(LayoutUpdateCoordinator::class, null, null),
            recentSearchHighlightUseCase = factory.d(RecentSearchHighlightUseCase::class, null, null),
        )
    }
}
