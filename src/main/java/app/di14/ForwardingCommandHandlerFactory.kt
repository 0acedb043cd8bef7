/*
 * Koin definition function, internal to its module, that combines AppConfig with
 * CustomCommandFlowProvider; resolving that provider can in turn pull in a CoroutineScope and a
 * CustomCommandMapper through CustomCommandFlowProviderFactory.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.mediasession.CustomCommandFlowProvider
import app.ads.bridge.ForwardingCommandHandler
import app.player.actions.AppConfig

/**
 * Builds a ForwardingCommandHandler from AppConfig and the CustomCommandFlowProvider resolved in
 * the same scope.
 */
internal class ForwardingCommandHandlerFactory : Function2<Scope, ParametersHolder, ForwardingCommandHandler> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = ForwardingCommandHandler(
       scope.get<AppConfig>(null, null),
       scope.get<CustomCommandFlowProvider>(null, null)
   )
}
