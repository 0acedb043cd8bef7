/*
 * Builds a SelectedFilterUseCase around a FilterSource resolved from the scope, not the
 * SelectedFilterRepository that DslFactoryFactory resolves.
 */
package di

import app.repository.FilterSource
import app.usecase.SelectedFilterUseCase

internal class SelectedFilterUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SelectedFilterUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SelectedFilterUseCase =
      SelectedFilterUseCase(scope.get<FilterSource>())
}
