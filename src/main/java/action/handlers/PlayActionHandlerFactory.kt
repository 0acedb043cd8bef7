/*
 * Resolves PlayerActionUseCase by explicit type from the scope passed in, so the use case comes
 * from that scope's definitions and never from an argument of the call.
 */
package action.handlers

import app.usecase.PlayerActionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a PlayActionHandler from PlayerActionUseCase; params are ignored and a new handler is
 * made on each call.
 */
public class PlayActionHandlerFactory : Function2<Scope, ParametersHolder, PlayActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): PlayActionHandler {
    val playerActionUseCase = factory.get<app.usecase.PlayerActionUseCase>()
    return PlayActionHandler(playerActionUseCase)
  }
}
