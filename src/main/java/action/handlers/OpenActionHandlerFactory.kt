/*
 * Gathers the navigator and the four handlers an OpenActionHandler is built from, each looked up
 * by explicit type, and passes them in constructor order. The external content handler is resolved
 * through the ExternalContentHandler interface, so whichever implementation the scope defines for
 * that interface is the one used.
 */
package action.handlers

import app.config4.LayoutNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves five dependencies in order; any one missing from the scope aborts creation before the
 * constructor runs.
 */
public class OpenActionHandlerFactory : Function2<Scope, ParametersHolder, OpenActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): OpenActionHandler {
    val layoutNavigator = factory.get<LayoutNavigator>()
    val openExternalContentHandler = factory.get<ExternalContentHandler>()
    val consentResetHandler = factory.get<ConsentResetHandler>()
    // These two handlers are themselves factory bindings, so each OpenActionHandler gets its own
    // new copies.
    val openLayoutHandler = factory.get<OpenLayoutHandler>()
    val standByActionHandler = factory.get<StandByActionHandler>()
    return OpenActionHandler(layoutNavigator, openExternalContentHandler, consentResetHandler, openLayoutHandler, standByActionHandler)
  }
}
