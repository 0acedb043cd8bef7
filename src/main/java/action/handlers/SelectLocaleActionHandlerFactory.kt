/*
 * Resolves BleuSaveUseCase before LayoutNavigator, both by explicit type, and returns a new
 * handler on each call; LayoutNavigator is the same type the open and open-layout factories
 * request, so one scope definition serves all three.
 */
package action.handlers

import app.config4.LayoutNavigator
import app.usecase.BleuSaveUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SelectLocaleActionHandler; it needs both BleuSaveUseCase and LayoutNavigator bound in
 * the scope.
 */
public class SelectLocaleActionHandlerFactory : Function2<Scope, ParametersHolder, SelectLocaleActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): SelectLocaleActionHandler {
    val bleuSaveUseCase = factory.get<app.usecase.BleuSaveUseCase>()
    val layoutNavigator = factory.get<LayoutNavigator>()
    // Argument order follows the constructor: the save use case first, then the navigator.
    return SelectLocaleActionHandler(bleuSaveUseCase, layoutNavigator)
  }
}
