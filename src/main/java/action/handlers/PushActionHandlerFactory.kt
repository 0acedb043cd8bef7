/*
 * Requests the MessagePusher type that the error, notification-permission and standby factories
 * also use; they share one instance when the scope defines a single.
 */
package action.handlers

import app.dates.MessagePusher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a PushActionHandler around MessagePusher; it fails if MessagePusher is unbound.
 */
public class PushActionHandlerFactory : Function2<Scope, ParametersHolder, PushActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): PushActionHandler {
    val messagePusher = factory.get<app.dates.MessagePusher>()
    return PushActionHandler(messagePusher)
  }
}
