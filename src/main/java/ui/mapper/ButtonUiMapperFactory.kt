/*
 * Koin definition that builds a ButtonUiMapper from two scope lookups, passed by position, each
 * typed by the constructor parameter it fills.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ButtonUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both dependencies are resolved from the scope at call time, so a missing binding throws
        // here, not at startup.
        return ButtonUiMapper(
            scope.get(),
            scope.get()
        )
    }
}
