/*
 * Looks up StoryNavigationHandler by explicit type in the given scope and wraps it in a new
 * StoryNavigationActionHandler; creation fails with Koin's lookup error when that handler has no
 * definition.
 */
package action.handlers

import app.usecase.StoryNavigationHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a StoryNavigationActionHandler around StoryNavigationHandler; params are ignored.
 */
public class StoryNavigationActionHandlerFactory : Function2<Scope, ParametersHolder, StoryNavigationActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): StoryNavigationActionHandler
      {
    val storyNavigationHandler = factory.get<app.usecase.StoryNavigationHandler>()
    return StoryNavigationActionHandler(storyNavigationHandler)
  }
}
