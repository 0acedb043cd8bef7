/*
 * Creates a ListeningHistoryUpdater around the LocalListeningHistoryRepository in scope, the same
 * type that ClearLocalHistoryUseCaseFactory passes to its use case.
 */
package di

import app.repository.LocalListeningHistoryRepository
import app.usecase.ListeningHistoryUpdater

internal class ListeningHistoryUpdaterFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ListeningHistoryUpdater> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ListeningHistoryUpdater =
      ListeningHistoryUpdater(scope.get<LocalListeningHistoryRepository>())
}
