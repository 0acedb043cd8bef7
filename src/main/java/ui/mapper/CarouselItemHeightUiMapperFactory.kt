/*
 * Koin definition that builds a CarouselItemHeightUiMapper without touching scope or parameters;
 * its declared return type is Any.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CarouselItemHeightUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Has no dependencies, so every call returns a new, independent instance.
        return CarouselItemHeightUiMapper()
    }
}
