/*
 * Builds an UpdatePlayerContentListUseCase from three scope lookups passed positionally:
 * PlayerContentListUpdaterRepository, then ContentListRepository, then
 * ContentListUpdatesRepository. This order differs from the imports and must follow the
 * constructor, and params goes unused.
 */
package di

import app.repository.ContentListUpdatesRepository
import app.repository.PlayerContentListUpdaterRepository
import app.repository.ContentListRepository
import app.usecase.UpdatePlayerContentListUseCase

internal class UpdatePlayerContentListUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    UpdatePlayerContentListUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): UpdatePlayerContentListUseCase =
      UpdatePlayerContentListUseCase(scope.get<PlayerContentListUpdaterRepository>(),
          scope.get<ContentListRepository>(),
          scope.get<ContentListUpdatesRepository>())
}
