/*
 * Resolves EditionEventHandler by its explicit type argument and wraps it in a new
 * EditionActionHandler on each call; any sharing comes only from how the scope defines that
 * handler.
 */
package action.handlers

import app.edition.EditionEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds an EditionActionHandler; the ParametersHolder is ignored, so runtime parameters have no
 * effect on the result.
 */
public class EditionActionHandlerFactory : Function2<Scope, ParametersHolder, EditionActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): EditionActionHandler {
    val editionEventHandler = factory.get<app.edition.EditionEventHandler>()
    return EditionActionHandler(editionEventHandler)
  }
}
