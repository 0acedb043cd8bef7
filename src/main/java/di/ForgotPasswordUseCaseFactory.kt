/*
 * Builds a ForgotPasswordUseCase around the scope's AccountRepository; the Koin parameters holder
 * is accepted to fit the definition signature but never read.
 */
package di

import app.repository.AccountRepository
import app.usecase.ForgotPasswordUseCase

internal class ForgotPasswordUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ForgotPasswordUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ForgotPasswordUseCase =
      ForgotPasswordUseCase(scope.get<AccountRepository>())
}
