package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import control.Controller
import app.mediasession.CustomCommandHandler

/**
 * Builds a CustomCommandHandler that depends only on the scope's Controller.
 */
class ApiServiceFactory : Function2<Scope, ParametersHolder, Any> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = CustomCommandHandler(
       scope.get<Controller>(null, null)
   )
}
