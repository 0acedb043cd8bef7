/*
 * Koin definition function that creates an EmptyStateUiMapper on every call from three positional
 * scope lookups, each typed by its constructor slot.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EmptyStateUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Three lookups, one of them the card image mapper; if that binding is missing, this call
        // fails.
        return EmptyStateUiMapper(
            scope.get(),
            scope.get(), scope.get()
        )
    }
}
