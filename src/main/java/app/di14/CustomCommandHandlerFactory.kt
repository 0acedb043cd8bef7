/*
 * Koin definition function that constructs CustomCommandHandler around the androidx.media3 Player
 * resolved by type from the scope, with no qualifier and no parameters.
 */
package app.di14

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.media3.common.Player
import app.mediasession.CustomCommandHandler

/**
 * Builds a CustomCommandHandler that depends only on the scope's Controller.
 */
class CustomCommandHandlerFactory : Function2<Scope, ParametersHolder, CustomCommandHandler> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) = CustomCommandHandler(
       scope.get<Player>(null, null)
   )
}
