/*
 * Koin definition function that produces a new DynamicRowUiMapper on each call from three
 * positional lookups, each typed by the matching constructor parameter.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicRowUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolves the action mapper, strings and uiDsl from the scope; the parameters are
        // ignored.
        return DynamicRowUiMapper(
            scope.get(), scope.get(),
            scope.get()
        )
    }
}
