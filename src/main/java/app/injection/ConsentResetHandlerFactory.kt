/*
 * Koin definition function that resolves the ConsentCollector from the calling scope and wraps it
 * in a new ConsentResetHandler on each call, while invoke only forwards to create.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import consent.ConsentCollector
import action.handlers.ConsentResetHandler

internal class ConsentResetHandlerFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any {
        val consentCollector = factory.get<ConsentCollector>()
        return ConsentResetHandler(consentCollector)
    }

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
