/*
 * Koin definition function that assembles a new ContainerDecorationUiMapper on each call; the
 * three arguments are passed by name, so reordering that constructor's parameters cannot swap
 * them.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContainerDecorationUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The color, text and paint mappers must all resolve from this scope, or construction
        // throws.
        return ContainerDecorationUiMapper(
            colorUiMapper = scope.get(), textUiMapper = scope.get(),
            paintUiMapper = scope.get()
        )
    }
}
