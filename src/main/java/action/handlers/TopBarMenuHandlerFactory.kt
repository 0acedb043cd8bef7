/*
 * Koin factory for TopBarMenuActionHandler that resolves its MenuSource from the scope and ignores
 * the parameters holder.
 */
package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopBarMenuHandlerFactory : (Scope, ParametersHolder) -> TopBarMenuActionHandler {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): TopBarMenuActionHandler = TopBarMenuActionHandler(
        topBarMenuRepository = scope.get(),
    )
}
