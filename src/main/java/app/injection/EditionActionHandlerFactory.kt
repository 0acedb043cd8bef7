/*
 * Koin definition function that fetches the EditionEventHandler from the calling scope and wraps
 * it in a new EditionActionHandler on each call, leaving the parameters holder unused.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.edition.EditionEventHandler
import action.handlers.EditionActionHandler

internal class EditionActionHandlerFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any {
        val editionEventHandler = factory.get<EditionEventHandler>()
        return EditionActionHandler(editionEventHandler)
    }

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
