/*
 * Builds LogOutUseCase2 from the scope's AccountRepository and, like the other account factories
 * here, ignores the parameters holder.
 */
package di

import app.repository.AccountRepository
import app.usecase.LogOutUseCase2

internal class LogOutUseCase2Factory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LogOutUseCase2> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): LogOutUseCase2 =
      LogOutUseCase2(scope.get<AccountRepository>())
}
