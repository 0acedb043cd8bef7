/*
 * Koin definition function that returns a fresh ColorUiMapper on every invocation, typed as Any
 * for the container.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ColorUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Builds the mapper with no dependencies, ignoring both scope and parameters.
        return ColorUiMapper()
    }
}
