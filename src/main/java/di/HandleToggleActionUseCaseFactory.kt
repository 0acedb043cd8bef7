/*
 * Builds a HandleToggleActionUseCase from PreferencesModifierRepository and
 * NotificationsModifierRepository, resolved from the scope and passed positionally in that order;
 * params is unused.
 */
package di

import app.repository.PreferencesModifierRepository
import app.repository.NotificationsModifierRepository
import app.usecase.HandleToggleActionUseCase

internal class HandleToggleActionUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    HandleToggleActionUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): HandleToggleActionUseCase =
      HandleToggleActionUseCase(scope.get<PreferencesModifierRepository>(),
          scope.get<NotificationsModifierRepository>())
}
