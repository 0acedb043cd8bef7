package di

import repository.AccountRepository
import app.usecase.GetUserEmailUseCase

internal class GetUserEmailUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, GetUserEmailUseCase> {
  /**
   * GetUserEmailUseCase reads through AccountRepository from the scope; params is never read.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): GetUserEmailUseCase =
      GetUserEmailUseCase(scope.d(AccountRepository::class, null, null))
}
