/*
 * Koin definition function that creates a CoverImageUiMapper from four positional scope lookups,
 * so their types follow that constructor's parameter order; the result is returned as Any.
 */
package ui.mapper

import app.screen.mapper.CoverImageUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoverImageUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The mapper type comes from a different package, but all four of its dependencies are
        // resolved from the same scope.
        return CoverImageUiMapper(
            scope.get(), scope.get(),
            scope.get(), scope.get()
        )
    }
}
