/*
 * Builds a GetUserEmailUseCase from the AccountRepository resolved in the calling scope, failing
 * at resolution time if none is defined.
 */
package di

import app.repository.AccountRepository
import app.usecase.GetUserEmailUseCase

internal class GetUserEmailUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetUserEmailUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): GetUserEmailUseCase =
      GetUserEmailUseCase(scope.get<AccountRepository>())
}
