package di

import app.repository.RemoteListeningHistoryRepository
import app.usecase.GetListeningHistoryUseCase
import app.usecase.ListeningHistorySync2

internal class UploadListeningHistoryUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    ListeningHistorySync2> {
  /**
   * Depends on another use case, GetListeningHistoryUseCase, which is taken from the scope before
   * the upload repository. Argument order is positional.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ListeningHistorySync2 =
      ListeningHistorySync2(scope.get<GetListeningHistoryUseCase>(),
          scope.get<RemoteListeningHistoryRepository>())
}
