/*
 * Returns a new OpenLayoutHandler on each call, built on whichever LayoutNavigator the scope
 * provides; OpenActionHandlerFactory resolves the same navigator type.
 */
package action.handlers

import app.config4.LayoutNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds an OpenLayoutHandler around LayoutNavigator; the ParametersHolder is unused.
 */
public class OpenLayoutHandlerFactory : Function2<Scope, ParametersHolder, OpenLayoutHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): OpenLayoutHandler {
    val layoutNavigator = factory.get<LayoutNavigator>()
    return OpenLayoutHandler(layoutNavigator)
  }
}
