/*
 * Fetches the EpgEventHandler with an explicit type argument and hands it to a newly created
 * EpgActionHandler; the params argument is never read.
 */
package action.handlers

import app.auth2.EpgEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds an EpgActionHandler; resolution fails unless an EpgEventHandler is registered in the
 * scope.
 */
public class EpgActionHandlerFactory : Function2<Scope, ParametersHolder, EpgActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): EpgActionHandler {
    val epgEventHandler = factory.get<app.auth2.EpgEventHandler>()
    return EpgActionHandler(epgEventHandler)
  }
}
