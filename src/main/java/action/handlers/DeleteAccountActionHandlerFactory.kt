/*
 * Each invocation builds a new handler; the three scope.get() calls take their types from the
 * constructor's parameters, so reordering those parameters needs no change here.
 */
package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces DeleteAccountActionHandler. All three dependencies are resolved from the
 * Koin scope.
 */
class DeleteAccountActionHandlerFactory : (Scope, ParametersHolder) -> DeleteAccountActionHandler {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DeleteAccountActionHandler =
        DeleteAccountActionHandler(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
