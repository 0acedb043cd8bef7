/*
 * Builds a StoryNavigationHandler over the scope's PlayerModifierRepository, the same type
 * PlayerActionUseCaseFactory resolves; the parameters holder is not read.
 */
package di

import app.repository.PlayerModifierRepository
import app.usecase.StoryNavigationHandler

internal class StoryNavigationHandlerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    StoryNavigationHandler> {
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): StoryNavigationHandler =
      StoryNavigationHandler(scope.get<PlayerModifierRepository>())
}
