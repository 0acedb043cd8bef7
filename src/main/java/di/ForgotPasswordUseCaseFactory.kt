package di

import repository.AccountRepository
import app.usecase.ForgotPasswordUseCase

internal class ForgotPasswordUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, ForgotPasswordUseCase> {
  /**
   * ForgotPasswordUseCase takes only AccountRepository from the scope; params is never read.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): ForgotPasswordUseCase =
      ForgotPasswordUseCase(scope.d(AccountRepository::class, null, null))
}
