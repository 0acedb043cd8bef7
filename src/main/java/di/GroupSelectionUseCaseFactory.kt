package di

import app.repository.PreferencesModifierRepository
import app.usecase.GroupSelectionUseCase

/**
 * Creates a GroupSelectionUseCase that depends only on PreferencesModifierRepository, resolved
 * from the scope; HandleToggleActionUseCaseFactory also resolves that repository type.
 */
internal class GroupSelectionUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GroupSelectionUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): GroupSelectionUseCase =
      GroupSelectionUseCase(scope.get<PreferencesModifierRepository>())
}
