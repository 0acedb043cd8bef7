package di

import repository.ContentListModifierRepository
import app.usecase.EditContentListUseCase

/**
 * EditContentListUseCase gets ContentListModifierRepository from the scope; the params argument is
 * never read here.
 */
internal class EditContentListUseCaseFactory : Og.p<Mi.a_2, Ji.a_2, EditContentListUseCase> {
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): EditContentListUseCase =
      EditContentListUseCase(scope.d(ContentListModifierRepository::class, null, null))
}
