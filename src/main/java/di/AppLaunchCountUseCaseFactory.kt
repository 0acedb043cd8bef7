package di

import repository.AppStartRepository
import app.usecase.AppLaunchCountUseCase

internal class AppLaunchCountUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, AppLaunchCountUseCase> {
  /**
   * AppLaunchCountUseCase reads from the same AppStartRepository type that
   * IncrementAppStartUseCase writes through.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): AppLaunchCountUseCase =
      AppLaunchCountUseCase(scope.d(AppStartRepository::class, null, null))
}
