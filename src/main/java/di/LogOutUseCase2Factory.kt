package di

import repository.AccountRepository
import app.usecase.LogOutUseCase2

internal class LogOutUseCase2Factory : Og.p<Mi.a_2, Ji.a_2, LogOutUseCase2> {
  /**
   * LogOutUseCase2 needs only AccountRepository from the scope; params is never read.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): LogOutUseCase2 =
      LogOutUseCase2(scope.d(AccountRepository::class, null, null))
}
