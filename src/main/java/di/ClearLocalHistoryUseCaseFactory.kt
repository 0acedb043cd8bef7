package di

import repository.LocalListeningHistoryRepository
import app.usecase.ClearLocalHistoryUseCase

internal class ClearLocalHistoryUseCaseFactory : Og.p<Mi.a_2, Ji.a_2,
    ClearLocalHistoryUseCase> {
  /**
   * ClearLocalHistoryUseCase uses the same LocalListeningHistoryRepository type that
   * ListeningHistoryUpdater also depends on.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): ClearLocalHistoryUseCase =
      ClearLocalHistoryUseCase(scope.d(LocalListeningHistoryRepository::class, null, null))
}
