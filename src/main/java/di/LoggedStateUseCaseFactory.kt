package di

import app.repository.AccountStateRepository
import app.usecase.IsLoggedUseCase
import app.usecase.LoggedStateUseCase

internal class LoggedStateUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LoggedStateUseCase> {
  /**
   * Combines the IsLoggedUseCase result with AccountStateRepository. Argument order is the use
   * case first, then the repository.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): LoggedStateUseCase =
      LoggedStateUseCase(scope.get<IsLoggedUseCase>(),
          scope.get<AccountStateRepository>())
}
