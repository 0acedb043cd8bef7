package di

import repository.ConsentRepository
import app.usecase.ConsentUseCase

internal class ConsentUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, ConsentUseCase> {
  /**
   * ConsentUseCase takes only ConsentRepository from the scope; params is never read here.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): ConsentUseCase =
      ConsentUseCase(scope.d(ConsentRepository::class, null, null))
}
