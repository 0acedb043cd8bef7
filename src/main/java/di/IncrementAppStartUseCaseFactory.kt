package di

import repository.AppStartRepository
import app.usecase.IncrementAppStartUseCase

internal class IncrementAppStartUseCaseFactory : Og.p<Mi.a_2, Ji.a_2,
    IncrementAppStartUseCase> {
  /**
   * IncrementAppStartUseCase uses the same AppStartRepository type as AppLaunchCountUseCase; the
   * params argument is never read.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): IncrementAppStartUseCase =
      IncrementAppStartUseCase(scope.d(AppStartRepository::class, null, null))
}
