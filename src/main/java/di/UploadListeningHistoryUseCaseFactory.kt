/*
 * Builds an UploadListeningHistoryUseCase from a GetListeningHistoryUseCase and a
 * RemoteListeningHistoryRepository, in that order, both looked up in the scope. The first is
 * itself a use case taken from Koin rather than built here.
 */
package di

import app.repository.RemoteListeningHistoryRepository
import app.usecase.GetListeningHistoryUseCase
import app.usecase.UploadListeningHistoryUseCase

internal class UploadListeningHistoryUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    UploadListeningHistoryUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): UploadListeningHistoryUseCase =
      UploadListeningHistoryUseCase(scope.get<GetListeningHistoryUseCase>(),
          scope.get<RemoteListeningHistoryRepository>())
}
