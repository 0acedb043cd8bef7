/*
 * Resolves PlayerStateChecker and then MessagePusher by explicit type and builds a new
 * StandByActionHandler from them on each call. The call parameters are never read, so every
 * handler depends only on the scope.
 */
package action.handlers

import app.dates.MessagePusher
import app.usecase.PlayerStateChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a StandByActionHandler; OpenActionHandlerFactory depends on this binding as well.
 */
public class StandByActionHandlerFactory : Function2<Scope, ParametersHolder, StandByActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): StandByActionHandler {
    val playerStateChecker = factory.get<app.usecase.PlayerStateChecker>()
    val messagePusher = factory.get<app.dates.MessagePusher>()
    // The player state checker comes first and the message pusher second, matching the
    // constructor.
    return StandByActionHandler(playerStateChecker, messagePusher)
  }
}
