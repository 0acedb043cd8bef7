/*
 * Builds a ChangePasswordUseCase around the AccountRepository resolved from the scope; the
 * forgot-password, user-email and log-out factories resolve this same repository type.
 */
package di

import app.repository.AccountRepository
import app.usecase.ChangePasswordUseCase

internal class ChangePasswordUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChangePasswordUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ChangePasswordUseCase =
      ChangePasswordUseCase(scope.get<AccountRepository>())
}
