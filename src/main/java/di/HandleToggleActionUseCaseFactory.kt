package di

import repository.PreferencesModifierRepository
import repository.ToggleStateRepository
import app.usecase.HandleToggleActionUseCase

internal class HandleToggleActionUseCaseFactory : Og.p<Mi.a_2, Ji.a_2,
    HandleToggleActionUseCase> {
  /**
   * Takes the preferences modifier first and the toggle state repository second. Both come from
   * the scope; params is never read.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): HandleToggleActionUseCase =
      HandleToggleActionUseCase(scope.d(PreferencesModifierRepository::class, null, null),
          scope.d(ToggleStateRepository::class, null, null))
}
