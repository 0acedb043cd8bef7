/*
 * Creates a ClearLocalHistoryUseCase from the LocalListeningHistoryRepository in scope;
 * ListeningHistoryUpdaterFactory resolves this same repository type for its own object, and params
 * is never read.
 */
package di

import app.repository.LocalListeningHistoryRepository
import app.usecase.ClearLocalHistoryUseCase

internal class ClearLocalHistoryUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    ClearLocalHistoryUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ClearLocalHistoryUseCase =
      ClearLocalHistoryUseCase(scope.get<LocalListeningHistoryRepository>())
}
