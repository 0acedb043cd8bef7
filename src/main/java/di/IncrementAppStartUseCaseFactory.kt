/*
 * Builds an IncrementAppStartUseCase over AppStartRepository from the scope;
 * AppLaunchCountUseCaseFactory resolves the same repository type for its use case.
 */
package di

import app.repository.AppStartRepository
import app.usecase.IncrementAppStartUseCase

internal class IncrementAppStartUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    IncrementAppStartUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): IncrementAppStartUseCase =
      IncrementAppStartUseCase(scope.get<AppStartRepository>())
}
