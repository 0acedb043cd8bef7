package action.handlers

import app.usecase.PlayerActionUseCase
import di.parameter.ParametersHolder
import di.scope.Scope

/**
 * Builds a PlayActionHandler from PlayerActionUseCase; params are ignored and a new handler is
 * made on each call.
 */
public class StoreFactory : Function2<Scope, ParametersHolder, PlayActionHandler> {
  public override fun invoke(factory: Scope, params: ParametersHolder): PlayActionHandler {
    val playerActionUseCase = factory.get<app.usecase.PlayerActionUseCase>()
    return PlayActionHandler(playerActionUseCase)
  }
}
