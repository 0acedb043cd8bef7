/*
 * Public Koin definition that builds a new RecentSearchUpdateUseCase from two repositories
 * resolved out of the scope.
 */
package app.di9

import app.repository.RecentSearchListRepository
import app.repository.RecentSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.RecentSearchUpdateUseCase

/**
 * Koin definition lambda for RecentSearchUpdateUseCase. It needs both the domain and the data
 * recent-search repositories.
 */
class RecentSearchUpdateUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The lookups run in order, so a missing RecentSearchRepository throws before the list
        // repository is asked for.
        var recentSearchRepository = scope.get<RecentSearchRepository>()
        var recentSearchListRepository = scope.get<RecentSearchListRepository>()
        // The arguments are positional, so the first must stay the RecentSearchRepository.
        return RecentSearchUpdateUseCase(recentSearchRepository, recentSearchListRepository)
    }
}
