/*
 * Each invoke gives a distinct EventFlow, so sharing one stream needs the definition registered as
 * a single.
 */
package app.di10

import app.media2.EventFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition returning a new EventFlow (the player's interaction stream); scope and parameters are never read.
 */
internal class EventFlowFactory : (Scope, ParametersHolder) -> EventFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EventFlow()
}
