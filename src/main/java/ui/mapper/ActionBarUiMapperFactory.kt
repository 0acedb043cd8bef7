/*
 * Koin definition that builds an ActionBarUiMapper, with its button mapper resolved by type from
 * the calling scope.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActionBarUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolves the button mapper from the scope; the parameters are never used.
        return ActionBarUiMapper(buttonUiMapper = scope.get())
    }
}
