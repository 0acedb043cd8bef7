/*
 * Creates a ClearRecentSearchesUseCase and takes its RecentSearchRepository from the scope;
 * DslFactoryFactory asks for the separate RecentSearchListRepository type instead.
 */
package di

import app.repository.RecentSearchRepository
import app.usecase.ClearRecentSearchesUseCase

internal class ClearRecentSearchesUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    ClearRecentSearchesUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ClearRecentSearchesUseCase =
      ClearRecentSearchesUseCase(scope.get<RecentSearchRepository>())
}
