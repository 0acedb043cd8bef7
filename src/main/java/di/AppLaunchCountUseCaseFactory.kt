/*
 * Builds an AppLaunchCountUseCase for Koin by resolving its AppStartRepository from the scope;
 * params is ignored, and resolution fails if no AppStartRepository definition is registered.
 */
package di

import app.repository.AppStartRepository
import app.usecase.AppLaunchCountUseCase

internal class AppLaunchCountUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppLaunchCountUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): AppLaunchCountUseCase =
      AppLaunchCountUseCase(scope.get<AppStartRepository>())
}
