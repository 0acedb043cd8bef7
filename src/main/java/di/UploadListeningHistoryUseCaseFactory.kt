package di

import repository.ListeningHistoryUploadRepository
import app.usecase.GetListeningHistoryUseCase
import usecase.UploadListeningHistoryUseCase

internal class UploadListeningHistoryUseCaseFactory : Og.p<Mi.a_2, Ji.a_2,
    UploadListeningHistoryUseCase> {
  /**
   * Depends on another use case, GetListeningHistoryUseCase, which is taken from the scope before
   * the upload repository. Argument order is positional.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): UploadListeningHistoryUseCase =
      UploadListeningHistoryUseCase(scope.d(GetListeningHistoryUseCase::class, null, null),
          scope.d(ListeningHistoryUploadRepository::class, null, null))
}
