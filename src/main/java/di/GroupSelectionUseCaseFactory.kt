package di

import repository.PreferencesModifierRepository
import app.usecase.GroupSelectionUseCase

internal class GroupSelectionUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, GroupSelectionUseCase> {
  /**
   * GroupSelectionUseCase takes PreferencesModifierRepository from the scope; the params argument
   * is never read here.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): GroupSelectionUseCase =
      GroupSelectionUseCase(scope.d(PreferencesModifierRepository::class, null, null))
}
