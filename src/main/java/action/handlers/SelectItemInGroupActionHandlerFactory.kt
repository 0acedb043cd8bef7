/*
 * Looks up GroupSelectionUseCase by explicit type and wraps it in a new
 * SelectItemInGroupActionHandler on each call; the lookup throws when the scope has no definition
 * for that use case.
 */
package action.handlers

import app.usecase.GroupSelectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SelectItemInGroupActionHandler around GroupSelectionUseCase; runtime parameters are
 * ignored.
 */
public class SelectItemInGroupActionHandlerFactory : Function2<Scope, ParametersHolder, SelectItemInGroupActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder):
      SelectItemInGroupActionHandler {
    val groupSelectionUseCase = factory.get<app.usecase.GroupSelectionUseCase>()
    return SelectItemInGroupActionHandler(groupSelectionUseCase)
  }
}
