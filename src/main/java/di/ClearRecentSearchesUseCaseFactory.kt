package di

import repository.RecentSearchRepository
import app.usecase.ClearRecentSearchesUseCase

internal class ClearRecentSearchesUseCaseFactory : Og.p<Mi.a_2, Ji.a_2,
    ClearRecentSearchesUseCase> {
  /**
   * ClearRecentSearchesUseCase takes RecentSearchRepository from the scope; the params argument is
   * never read here.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): ClearRecentSearchesUseCase =
      ClearRecentSearchesUseCase(scope.d(RecentSearchRepository::class, null, null))
}
