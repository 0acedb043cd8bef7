/*
 * Koin definition function that returns a fresh ItemSizeUiMapper on each invocation, typed as Any.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ItemSizeUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Builds the mapper without consulting the scope or the parameters at all.
        return ItemSizeUiMapper()
    }
}
