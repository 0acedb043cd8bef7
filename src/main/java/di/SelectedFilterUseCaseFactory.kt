package di

import repository.SelectedFilterModifierRepository
import app.usecase.SelectedFilterUseCase

/**
 * SelectedFilterUseCase takes SelectedFilterModifierRepository from the scope; the params argument
 * is never read here.
 */
internal class SelectedFilterUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, SelectedFilterUseCase> {
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): SelectedFilterUseCase =
      SelectedFilterUseCase(scope.d(SelectedFilterModifierRepository::class, null, null))
}
