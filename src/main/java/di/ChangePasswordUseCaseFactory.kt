package di

import repository.AccountRepository
import app.usecase.ChangePasswordUseCase

/**
 * ChangePasswordUseCase needs only AccountRepository from the scope; params is never read here.
 */
internal class ChangePasswordUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, ChangePasswordUseCase> {
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): ChangePasswordUseCase =
      ChangePasswordUseCase(scope.d(AccountRepository::class, null, null))
}
