package di

import repository.LoggedAccountRepository
import app.usecase.IsLoggedUseCase
import app.usecase.LoggedStateUseCase

internal class LoggedStateUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, LoggedStateUseCase> {
  /**
   * Combines the IsLoggedUseCase result with LoggedAccountRepository. Argument order is the use
   * case first, then the repository.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): LoggedStateUseCase =
      LoggedStateUseCase(scope.d(IsLoggedUseCase::class, null, null),
          scope.d(LoggedAccountRepository::class, null, null))
}
