/*
 * Koin definition that returns a new CarouselItemWidthUiMapper per call, typed as Any rather than
 * as the mapper type.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CarouselItemWidthUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Builds the mapper with no scope lookups and no use of the parameters.
        return CarouselItemWidthUiMapper()
    }
}
