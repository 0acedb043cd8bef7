/*
 * Builds an EditContentListUseCase on ContentListModifierRepository from the scope, a type
 * distinct from the ContentListRepository that DslFactoryFactory and
 * UpdatePlayerContentListUseCaseFactory resolve.
 */
package di

import app.repository.ContentListModifierRepository
import app.usecase.EditContentListUseCase

internal class EditContentListUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, EditContentListUseCase> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): EditContentListUseCase =
      EditContentListUseCase(scope.get<ContentListModifierRepository>())
}
