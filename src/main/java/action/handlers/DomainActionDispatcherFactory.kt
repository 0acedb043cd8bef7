/*
 * Every call yields a new dispatcher; the four untyped scope.get() calls infer their types by
 * position, and a missing definition makes Koin throw before the constructor runs.
 */
package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces DomainActionDispatcher. Its registry, analytics reporter, logger and coroutine scope
 * must all be resolvable here.
 */
class DomainActionDispatcherFactory : (Scope, ParametersHolder) -> DomainActionDispatcher {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DomainActionDispatcher = DomainActionDispatcher(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
