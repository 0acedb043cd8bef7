/*
 * Koin definition function that builds a ContentUiMapper from five positional scope lookups, each
 * typed by its constructor slot; they run left to right, so the first unbound type stops
 * construction.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContentUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Five mappers are resolved from the scope; if any one has no binding, the whole
        // construction fails, and so do mappers that depend on this one.
        return ContentUiMapper(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
